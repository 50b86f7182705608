/*
 * Lists the shops of one category in a two-column grid, 20 per page, sorted by whichever header
 * tab was tapped last. Every load goes through setData, which picks the page from the trigger
 * (first load, pull-to-refresh or load-more) and the paging flags, then hands the response to the
 * adapter: page one replaces the rows, later pages append. FIRST_DATA, MORE_OVER and pageFlag
 * carry the paging state between calls. Each response posts a code to handler to switch the tip
 * overlay, and tab clicks set priceModel/newModel before reloading page one so the request carries
 * the new sort.
 */
package com.elrarix.propertyshop.activity.sort;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.SortShopAdapter;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.lin_moRen)
    LinearLayout lin_moRen;
    @BindView(R.id.lin_price)
    LinearLayout lin_price;
    @BindView(R.id.lin_new)
    LinearLayout lin_new;

    @BindView(R.id.view_moRen)
    View view_moRen;
    @BindView(R.id.view_price)
    View view_price;
    @BindView(R.id.view_new)
    View view_new;
    @BindView(R.id.img_price)
    ImageView img_price;

    @BindView(R.id.shop_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as the list handed to the adapter in initView; onResponse later points it at each
     * response's list.
     */
    private ArrayList<ShopBean.DataBean> shopData;
    /**
     * True only after a page-one response of 20 rows whose server total is larger, which is what
     * lets the next load-more advance to page 2.
     */
    private boolean FIRST_DATA;
    /**
     * Set once a load-more page brings the running count up to the server total; after that,
     * load-more sends no request.
     */
    private boolean MORE_OVER;
    /**
     * Page at which MORE_OVER was set, put back into page when another load-more arrives.
     */
    private int pageFlag;

    private SortShopAdapter sortShopAdapter;

    private int page = 1;
    /**
     * Trigger codes for setData: FIRST and REFRESH both restart at page 1, and only REFRESH and
     * LOAD_MORE have a header or footer animation to close.
     */
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 3;

    /**
     * Message codes posted to handler, each mapped to a showTipBigLayout argument below.
     */
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;
    private final int Show = 0;

    private int priceModel = 0; //0默认1从低到高2从高到低
    private int newModel = 0;
    /**
     * Price tab toggle: 1 means the next tap sorts ascending, 2 means it sorts descending.
     */
    private int priceFlag = 1;  //1为第一次点击，点击从低到高，2为第二次点击，点击从高到低
    /**
     * Category id from the launching intent, sent with every shop request.
     */
    private int mSortId = 0;

    /**
     * Maps message codes to showTipBigLayout arguments: NoData→1, Network→2, Server→3, Show→0.
     * Returning false leaves the message unconsumed, so Handler.handleMessage also runs.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case NoData:
                showTipBigLayout(1);
                break;
            case Server:
                showTipBigLayout(3);
                break;
            case Network:
                showTipBigLayout(2);
                break;

            case Show:
                showTipBigLayout(Show);
                break;
        }
        return false;
    });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        String sortTitle = getIntent().getStringExtra("sortTitle");
        // A missing sortId extra becomes 0.
        mSortId = getIntent().getIntExtra("sortId",0);
        initTitle(sortTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        shopData = new ArrayList<>();
        lin_moRen.setOnClickListener(this);
        lin_price.setOnClickListener(this);
        lin_new.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given the initial shopData list, and setData's responses fill it through
        // refresh and loadMore.
        sortShopAdapter = new SortShopAdapter(this, shopData);
        recyclerView.setAdapter(sortShopAdapter);
    }

    @Override
    protected void initData() {
        setData(FIRST);
        // Pull-down clears both paging flags and reloads page 1. The header is closed after one
        // second even if no response has come back, and onResponse closes it again through
        // finishRefreshLayout.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            FIRST_DATA = false;
            MORE_OVER = false;
            setData(REFRESH);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishRefresh() , 1000 );
        });
        // Pull-up asks for the next page; the one-second delayed finish is a fallback to the close
        // done in onResponse or onFailure.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setData(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore() , 1000 );
        });
    }

    @Override
    public void onClick(View view) {
        // Each tab shows its own underline view, hides the other two, resets the sort fields and
        // reloads from page 1.
        switch (view.getId()){
            case R.id.lin_moRen:
                view_moRen.setVisibility(View.VISIBLE);
                view_price.setVisibility(View.GONE);
                view_new.setVisibility(View.GONE);
                img_price.setImageResource(R.mipmap.price_all_icon); //默认的排序按钮
                priceFlag = 1;
                priceModel = 0;
                newModel = 0;
                setData(FIRST);  //刷新数据
                break;
            case R.id.lin_price:
                view_moRen.setVisibility(View.GONE);
                view_price.setVisibility(View.VISIBLE);
                view_new.setVisibility(View.GONE);
                // First price tap sets priceFlag 2 and priceModel 1 (low to high); the second sets
                // priceFlag 1 and priceModel 2 (high to low); the third starts over at ascending.
                if(priceFlag==1){ //按照从低到高排序
                    priceFlag = 2;
                    priceModel = 1;
                    img_price.setImageResource(R.mipmap.price_up_icon); //更换从低到高的按钮
                }else{ //按照从高到低排序
                    priceFlag = 1;
                    priceModel = 2;
                    img_price.setImageResource(R.mipmap.price_down_icon); //更换从高到低的按钮
                }
                newModel = 0;
                setData(FIRST);  //刷新数据
                break;
            case R.id.lin_new:
                view_moRen.setVisibility(View.GONE);
                view_price.setVisibility(View.GONE);
                view_new.setVisibility(View.VISIBLE);
                // Leaving the price tab resets priceFlag to 1, so the next price tap sorts
                // ascending again.
                img_price.setImageResource(R.mipmap.price_all_icon); //更换默认排序按钮
                priceFlag = 1;
                priceModel = 0;
                newModel = 1;
                setData(FIRST);  //刷新数据
                break;
        }
    }

    private void setData(int flag){
        // Example with total 45: FIRST loads page 1 (20 rows, FIRST_DATA true); LOAD_MORE loads
        // page 2 (40 loaded); LOAD_MORE loads page 3 (45 loaded, MORE_OVER true, pageFlag 3); a
        // further LOAD_MORE takes the next branch and sends nothing.
        if (flag==REFRESH || flag==FIRST ) {
            page = 1;
            FIRST_DATA = false; //从第一页重新加载（刷新、换排序），加载更多的标记一并重来
            MORE_OVER = false;
            refreshLayout.resetNoMoreData();
        } else if (flag==LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            page++;
        } else if (flag==LOAD_MORE && FIRST_DATA && MORE_OVER) {
            //如果是最后一页
            page = pageFlag;
            // No request is sent; the footer switches straight to its no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // A LOAD_MORE while FIRST_DATA is false lands here: page 1 is requested, and its
            // response reaches the last branch of onResponse, which only marks the footer as
            // having no more data.
            page = 1;
        }
        // The page size of 20 is also used in the size check and the recordTotal arithmetic below;
        // changing it here means changing those too.
        RetrofitHelper.getShop(page, 20, null, mSortId, null, newModel, priceModel, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                // A null body is ignored: no tip is shown and nothing is finished here.
                ShopBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode()==0 && bean.getData()!=null) {
                        shopData = bean.getData();
                        if (flag==FIRST || flag==REFRESH) {
                            // Page-one outcomes: empty clears the list and shows the no-data tip;
                            // fewer than 20 rows shows them with paging closed; 20 rows compares
                            // the count with the server total.
                            if (shopData.size()==0) {
                                sortShopAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 20) {
                                sortShopAdapter.refresh(shopData);
                                FIRST_DATA = false; //下拉加载更多没有了
                                handler.sendEmptyMessage(Show);
                            } else {
                                sortShopAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                //页面刷新的加载更多，
                                // 1判断当前加载的数量是否已经等于接口返回的总数，
                                // 如果是就是不需要加载更多了，如果不是，就是还有加载更多
                                int recordTotal = (page - 1) * 20 + shopData.size();
                                // On page 1, recordTotal is just the row count: 20 rows with total
                                // 20 means everything is loaded, while total 45 sets FIRST_DATA so
                                // load-more continues.
                                if (bean.getTotal() == recordTotal) {
                                    /**第一次加载刚好加载完*/
                                    FIRST_DATA = false; //下拉加载更多没有了
                                } else {
                                    FIRST_DATA = true; //下拉加载更多还有
                                }
                            }
                            // For FIRST this closes nothing, because no animation was started.
                            finishRefreshLayout(flag);
                        } else if (FIRST_DATA || MORE_OVER) {
                            // Appends after the rows already shown; reached while paging is still
                            // open.
                            sortShopAdapter.loadMore(shopData); //下拉加载的加载更多
                            //下拉加载的加载更多，1判断当前加载的数量是否已经等于接口返回的总数，
                            // 如果是就是不需要加载更多了，如果不是，就是还有加载更多
                            int recordTotal = (page - 1) * 20 + shopData.size();
                            // Running count: page 2 with 20 rows gives (2−1)×20+20 = 40. Only an
                            // exact match with total ends paging, and pageFlag records that page.
                            if (bean.getTotal() == recordTotal) {
                                MORE_OVER = true;
                                pageFlag = page;
                                finishLoadLayout(0);
                            } else {
                                MORE_OVER = false; //下拉加载更多还有
                                finishLoadLayout(1);
                            }
                        } else {  //没有更多数据
                            // Load-more with paging closed: the response rows are not shown and
                            // the footer turns to no-more-data.
                            finishLoadLayout(0);
                        }
                    } else if (flag==LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        // Passes a null Throwable, which onFailure's load-more path never reads;
                        // it only steps page back and closes the footer.
                        onFailure(call, null);
                    } else { //没数据都显示没数据
                        // An error code or missing data on page one empties the list and shows the
                        // no-data tip.
                        sortShopAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (flag==LOAD_MORE) { //加载更多失败：保留已加载的，页码退回
                    // Undoes the page++ from setData, so the next pull-up asks for the same page
                    // again; a failure on page 3 leaves page at 2, and the rows already shown
                    // stay.
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                sortShopAdapter.clearData();
                // For a first load or refresh, the tip depends on connectivity: when connected the
                // server tip is shown, otherwise the network tip.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                finishRefreshLayout(flag);
            }
        });
    }

    /**结束刷新或加载更多*/
    public void finishRefreshLayout(int flag) {
        // Only REFRESH and LOAD_MORE start an animation; FIRST passes through with nothing to
        // close.
        if (flag==REFRESH){
            refreshLayout.finishRefresh();
        } else if (flag==LOAD_MORE){
            refreshLayout.finishLoadMore();
        }
    }

    /**结束加载更多，是否加载完毕,是否有更多数据*/
    public void finishLoadLayout(int flag) {
        // 0 puts the footer into its no-more-data state, which resetNoMoreData undoes on the next
        // page-one load; any other value just ends the load.
        if (flag==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
