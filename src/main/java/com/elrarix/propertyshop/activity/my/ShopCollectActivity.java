/*
 * Lists the user's collected items in a RecyclerView and lets each row remove its item. The list
 * is fetched from the server: a non-empty result with errCode 0 replaces the adapter's data, and
 * any other parsed result empties it. Deleting sends the goods id to the server and, on a success
 * response, fetches the whole list again. Every outcome goes through a Handler whose message code
 * picks the tip-layout state or toast to show.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.ShopCollectAdapter;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.ShopCollectBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏
 */
public class ShopCollectActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//店铺收藏
    /**
     * Starts empty and is handed to the adapter in initView; later data reaches the adapter
     * through refresh and clearData, not through changes made to this list here.
     */
    private ArrayList<ShopCollectBean.DataBean> shopData;
    private ShopCollectAdapter shopCollectAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("商品收藏");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_collect;
    }

    @Override
    protected void initView() {
        //店铺收藏
        shopData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopCollectAdapter = new ShopCollectAdapter(this,shopData);
        recyclerView.setAdapter(shopCollectAdapter);
    }

    @Override
    protected void initData() {
        //店铺收藏数据
        setShopCollectData();
        //点击删除
        shopCollectAdapter.setOnItemClickListener(new ShopCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String goodsId) {
                delCollectShop(goodsId);
            }
        });
    }

    private void delCollectShop(String goodsId){
        // Called with the goods id of the tapped row. errCode 1 in a parsed body counts as
        // removed; any other code posts the failure toast, and a missing body does nothing.
        RetrofitHelper.toShopCollect(goodsId, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null){
                    if (bean.getErrCode() == 1) {//成功
                        handler.sendEmptyMessage(NoCollectSuccess);
                    }else{
                        handler.sendEmptyMessage(NoCollectFail);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else{
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * 店铺收藏
     */
    private void setShopCollectData(){
        RetrofitHelper.getShopCollect(new Callback<ShopCollectBean>() {
            @Override
            public void onResponse(Call<ShopCollectBean> call, Response<ShopCollectBean> response) {
                ShopCollectBean bean = response.body();
                if (bean != null){
                    // Example: errCode 0 with three items refreshes the adapter with those three
                    // and shows the content (state 0). errCode 0 with an empty or null list is
                    // handled like an error code, and the no-data state (1) is shown.
                    if (bean.getErrCode() == 0 && bean.getData() != null && bean.getData().size() != 0) {//成功

                        shopCollectAdapter.refresh(bean.getData());
                        handler.sendEmptyMessage(Show);

                    }else{
                        shopCollectAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCollectBean> call, Throwable t) {
                // A failed request also empties the adapter, so old rows do not stay behind the
                // error tip.
                shopCollectAdapter.clearData();
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else{
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Codes 0 to 3 map to showTipBigLayout states 0 (content), 2 (no network), 3 (server error)
     * and 1 (no data). Code 30 reloads the list and toasts success; code 40 toasts failure.
     */
    private final int Show = 0;
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;
    private final int NoCollectSuccess = 30;
    private final int NoCollectFail = 40;
    private int type = 0;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case Show:
                    showTipBigLayout(0);
                    break;
                case Network://网络弱
                    showTipBigLayout(2);
                    break;
                case Server://服务器问题
                    showTipBigLayout(3);

                    break;
                case NoData:
                    showTipBigLayout(1);
                    break;
                case NoCollectSuccess:
                    setShopCollectData();
                    toast_success("删除收藏成功");
                    break;
                case NoCollectFail:
                    toast_error("删除收藏失败");
                    break;
            }
            return false;
        }
    });
}
