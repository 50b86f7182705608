/*
 * Shows one category's goods in a paged list, ten items per request, with pull-to-refresh and
 * load-more. The category id, title, background path and two colors come from the launching
 * intent. setShopData picks a page from its flag and from the state booleans, asks
 * RetrofitHelper.getShop for it, and in the callback fills or extends the adapter. The callback
 * sends a message code to handler, which shows a tip layout or, for Show, applies the background
 * image and colors. page, pageFlag, FIRST_DATA and MORE_OVER are shared by the request step and
 * its callback, and they decide whether a load-more fetches, repeats page 1 or stops.
 */
package com.elrarix.propertyshop.activity.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.HomeSortDetailAdapter;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSortDetailActivity extends BaseActivity {

    private final String TAG = HomeSortDetailActivity.class.getSimpleName();
    /**
     * Category id sent with every request; it is 0 when the intent has no sortId.
     */
    private int mSortId=0;
    @BindView(R.id.lin_layout)
    LinearLayout lin_layout;
    @BindView(R.id.tv_nameTitle)
    TextView tv_nameTitle;
    /**
     * getStringExtra replaces these defaults and returns null for an absent extra; mOutColor and
     * mIntColor reach Color.parseColor in the Show case, so they must be color strings it accepts,
     * such as #RRGGBB.
     */
    private String title="",mBackground="",mOutColor="",mIntColor="";
    /**
     * The last 1-based page requested; load-more moves it forward only while FIRST_DATA is true
     * and MORE_OVER is false.
     */
    private int page=1;
    /**
     * The page on which the item count reached the total; it is put back into page when load-more
     * is asked again after the end.
     */
    private int pageFlag;
    /**
     * These are handler message codes, not showTipBigLayout codes: the handler maps Network to 2,
     * Server to 3 and NoData to 1.
     */
    private final int Network=1,Server=2,NoData=3;
    /**
     * Show is 0 and is passed through unchanged to showTipBigLayout.
     */
    private final int Show = 0;
    @BindView(R.id.img_bg)
    ImageView img_bg;

    /**
     * Besides the base behaviour, reads the category data from the intent and shows the title both
     * through initTitle and in tv_nameTitle.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        title=getIntent().getStringExtra("title");
        mSortId=getIntent().getIntExtra("sortId",0);
        mBackground=getIntent().getStringExtra("background");
        mOutColor=getIntent().getStringExtra("outColor");
        mIntColor=getIntent().getStringExtra("intColor");
        initTitle(title);
        tv_nameTitle.setText(title);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_sort_detail;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_footer)
    ClassicsFooter refresh_footer;

    /**
     * onResponse reassigns this field to each reply's list; the adapter is updated through
     * refresh, loadMore and clearData, not through this field.
     */
    private ArrayList<ShopBean.DataBean> shopData;
    private HomeSortDetailAdapter homeSortDetailAdapter;
    @Override
    protected void initView() {
        shopData=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(true);
        homeSortDetailAdapter=new HomeSortDetailAdapter(mActivity,shopData);
        recyclerView.setAdapter(homeSortDetailAdapter);
    }
    /**
     * FIRST_DATA is true when a full first page of 10 came back and the total is larger, so more
     * pages exist. MORE_OVER turns true once a load-more reply brings the count up to the total.
     * Both start false.
     */
    private boolean FIRST_DATA,MORE_OVER;
    @Override
    protected void initData() {
        setShopData(FIRST);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing both flags lets the new first page decide again whether more pages exist.
            FIRST_DATA=false;
            MORE_OVER=false;
            setShopData(REFRESH);
            // Ends the animation after 1000 ms whether or not a reply has come; a reply also ends
            // it through finishRefreshLayout.
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishRefresh();
            }, 1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setShopData(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> {
                refreshLayout.finishLoadMore();
            }, 1000);
        });
    }
    /**
     * Flags passed to setShopData and on to finishRefreshLayout; LOAD_MORE is the only one that
     * appends.
     */
    private static final int FIRST=1, REFRESH=2,LOAD_MORE=3;
    private void setShopData(final int flag) {
        if (flag==REFRESH || flag==FIRST){
            page = 1;
        }else if (flag==LOAD_MORE&&FIRST_DATA&&!MORE_OVER){
            page += 1;
        }else if (flag==LOAD_MORE && FIRST_DATA && MORE_OVER){
            page = pageFlag;
            refreshLayout.finishRefreshWithNoMoreData();
            return;
        }else {
            page = 1;
        }
        // The 10 here is the page size the count arithmetic below assumes; the remaining arguments
        // are fixed.
        RetrofitHelper.getShop(page, 10, mSortId, null, null, 0, 0, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean shopBean = response.body();
                // A null body leads to the Server tip, and a nonzero errCode or null data leads to
                // NoData; both clear the list.
                if (shopBean != null) {
                    if (shopBean.getErrCode() == 0 && shopBean.getData() != null) {
                        shopData = shopBean.getData();
                        //根据 flag 来区分操作
                        if (flag != FIRST && flag != REFRESH) { //LOAD_MORE
                            // Appends only while paging is active; otherwise load-more just ends
                            // with no more data.
                            if (FIRST_DATA || MORE_OVER) {
                                homeSortDetailAdapter.loadMore(shopData);
                                // Items received so far. Example with total 25: page 2 with 10
                                // items gives 20, not 25, so loading goes on; page 3 with 5 items
                                // gives 25, so MORE_OVER is true, pageFlag is 3, and the next
                                // load-more returns early.
                                int currentDataSize = (page - 1) * 10 + shopData.size();
                                if (shopBean.getTotal() != currentDataSize) {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);
                                } else {
                                    MORE_OVER = true;
                                    pageFlag = page;
                                    finishLoadLayout(0);
                                }
                            } else {
                                finishLoadLayout(0);
                            }
                        } else {
                            // A first or refresh reply replaces the list. Empty shows NoData, and
                            // fewer than 10 is a single page. A full page is checked against the
                            // total: 10 items with total 10 gives FIRST_DATA false, with total 25
                            // true.
                            if (shopData.size() == 0) {
                                homeSortDetailAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 10) {
                                homeSortDetailAdapter.refresh(shopData);
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(Show);
                            } else {
                                homeSortDetailAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                int currentDataSize = (page - 1) * 10 + shopData.size();
                                if (shopBean.getTotal() == currentDataSize) {
                                    FIRST_DATA = false;
                                } else {
                                    FIRST_DATA = true;
                                }
                            }
                            // For FIRST this finishes nothing; for REFRESH it ends the refresh
                            // animation.
                            finishRefreshLayout(flag);
                        }
                    } else {
                        homeSortDetailAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                } else {
                    homeSortDetailAdapter.clearData();
                    handler.sendEmptyMessage(Server);
                    finishRefreshLayout(flag);
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                // Every failure clears the list, a failed load-more included.
                homeSortDetailAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) { //得到网络连接信息
                    handler.sendEmptyMessage(Server); //服务器好像有问题
                } else {
                    handler.sendEmptyMessage(Network); //网络未开启
                }
                finishRefreshLayout(flag);
            }
        });
    }
    /**
     * Ends the animation the flag belongs to; FIRST matches neither branch, so the first load
     * leaves the layout as it is.
     */
    public void finishRefreshLayout(int i){
        if (i==REFRESH){
            refreshLayout.finishRefresh();
        }else if (i==LOAD_MORE){
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * 0 marks the list as complete and shows no more data; any other value ends this load-more and
     * allows another.
     */
    public void finishLoadLayout(int i){
        if (i==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            refreshLayout.finishLoadMore();
        }

    }
    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity. Returning false lets the Handler's own handleMessage run too.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what){
            case Network:
                showTipBigLayout(2);//网络未开启
                break;
            case Server:
                showTipBigLayout(3);//加载失败
                break;
            case NoData:
                showTipBigLayout(1);
                break;
            case Show:
                // Glide.with throws for a destroyed activity, so the image and color work must
                // stop here.
                if (isDestroyed()) {//页面已关闭，不再加载
                    break;
                }
                // The image path is the background extra appended to a fixed base address; the
                // gray placeholder shows while loading and on error.
                Glide.with(HomeSortDetailActivity.this)
                        .load("http://shop.example/"+mBackground)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_big_gray_bg)
                                .error(R.mipmap.load_big_gray_bg))
                        .into(img_bg);
                lin_layout.setBackgroundColor(Color.parseColor(mOutColor));//外部颜色
                refresh_footer.setBackgroundColor(Color.parseColor(mOutColor));
                // Neither drawable is mutated, so both share one constant state; the color set on
                // myGrad shows in the drawable given to recyclerView below.
                GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(HomeSortDetailActivity.this,R.drawable.item_sort_detail_bg);
                myGrad.setColor(Color.parseColor(mIntColor));//内部颜色
                //设置背景
                recyclerView.setBackground(getResources().getDrawable(R.drawable.item_sort_detail_bg));
                // Show is sent on every first or refresh reply that has items, so the image and
                // colors are applied again each time.
                showTipBigLayout(Show);
                break;
            default:
        }
        return false;
    });
}
