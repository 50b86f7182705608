/*
 * Builds the shop home screen from server data inside a pull-to-refresh layout: a banner carousel,
 * four category grids and a paged sale list. initView binds each list to an adapter over a
 * field-held ArrayList. initData then starts the first load and hooks up refresh, load-more and
 * two navigation taps. setData starts three threads, each making one RetrofitHelper request; their
 * callbacks fill the lists and report failures through the Handler, which shows toasts, a banner
 * fallback image or a tip layout. Sale-list paging state lives in page, FIRST_DATA, MORE_OVER and
 * pageFlag, which setEverySale and its callbacks share, and scrolling fades in the search bar's
 * background.
 */
package com.elrarix.propertyshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseFragment;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.SearchActivity;
import com.elrarix.propertyshop.activity.home.MessageActivity;
import com.elrarix.propertyshop.adapter.HomeBannerAdapter;
import com.elrarix.propertyshop.adapter.HomeSaleAdapter;
import com.elrarix.propertyshop.adapter.HomeSortAdapter;
import com.elrarix.propertyshop.adapter.HomeSortOneAdapter;
import com.elrarix.propertyshop.adapter.HomeSortThreeAdapter;
import com.elrarix.propertyshop.adapter.HomeSortTwoAdapter;
import com.elrarix.propertyshop.bean.HomeBannerBean;
import com.elrarix.propertyshop.bean.HomeSortBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scroll listener so the search bar can be tinted, but the fragment is registered
 * as listener only after the first layout pass has measured the banner.
 */
public class HomeFragment extends BaseFragment implements ObservableScrollView.OnObservableScrollViewListener {

    private final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Request kinds passed to setData, setEverySale and finishRefreshLayout; FIRST is the initial
     * load, REFRESH a pull-down and LOAD_MORE a pull-up.
     */
    private static final int FIRST = 0x01;
    private static final int REFRESH = 0x02;
    private static final int LOAD_MORE = 0x03;
    /**
     * One-based page index sent with a fixed page size of 10.
     */
    private int page = 1;

    /**
     * True when the first page came back full and the server total exceeded what was loaded, which
     * is the condition for load-more to advance the page; pull-to-refresh resets it to false.
     */
    private boolean FIRST_DATA;
    /**
     * Set once a load-more reaches the server total; together with FIRST_DATA it makes the next
     * load-more return without a request.
     */
    private boolean MORE_OVER;
    /**
     * Page at which MORE_OVER was set, restored into page by the early-return branch of
     * setEverySale.
     */
    private int pageFlag;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.relLayout_search)
    RelativeLayout relLayout_search;
    @BindView(R.id.lin_message)
    LinearLayout lin_message;
    /**
     * Scroll distance over which the search bar goes from transparent to opaque; it stays zero
     * until the first global layout sets it.
     */
    private int mHeight;

    @BindView(R.id.home_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView_sort)
    RecyclerView recyclerView_sort;
    @BindView(R.id.recyclerView_sortOne)
    RecyclerView recyclerView_sortOne;
    @BindView(R.id.recyclerView_sortTwo)
    RecyclerView recyclerView_sortTwo;
    @BindView(R.id.recyclerView_sortThree)
    RecyclerView recyclerView_sortThree;
    @BindView(R.id.recyclerView_everySale)
    RecyclerView recyclerView_everySale;

    /**
     * banner
     */
    private ArrayList<HomeBannerBean.DataBean> bannerData;
    private HomeBannerAdapter homeBannerAdapter;

    /**
     * 首页分類
     */
    private ArrayList<HomeSortBean.DataBean> homeSortData;
    private HomeSortAdapter sortAdapter;
    private ArrayList<HomeSortBean.Data1Bean> homeSortDataOne;
    private HomeSortOneAdapter sortOneAdapter;
    private ArrayList<HomeSortBean.Data2Bean> homeSortDataTwo;
    private HomeSortTwoAdapter sortTwoAdapter;
    private ArrayList<HomeSortBean.Data3Bean> homeSortDataThree;
    private HomeSortThreeAdapter sortThreeAdapter;

    /**
     * Handler message codes: the two negative ones only toast, while the others swap the banner
     * background or the tip layout. They share values with FIRST/REFRESH/LOAD_MORE but are never
     * compared with them.
     */
    private final int bannerError = 0x00;
    private final int showContent = 10;
    private final int networkError = 0x01;
    private final int serverError = 0x02;
    private final int noData = 0x03;
    private final int networkWarn = -0x01;
    private final int serverWarn = -0x02;

    /**
     * Reassigned to each response's list in setEverySale; the adapter receives new items through
     * refresh and loadMore.
     */
    private ArrayList<ShopBean.DataBean> shopData;
    private HomeSaleAdapter saleAdapter;


    /**
     * 子线程返回机制
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Constructed with only a callback, so messages run on the Looper of the thread that
            // creates the fragment; the network paths send codes here instead of changing these
            // views themselves.
            switch (msg.what) {
                case bannerError:
                    banner.setBackgroundResource(R.mipmap.banner_error_img);
                    break;
                case networkWarn:
                    toast_warn("网络不给力~请检查！");
                    break;
                case serverWarn:
                    toast_warn("服务器跑路啦！");
                    break;
                case networkError:
                    // Tip layout codes as used here: 0 content, 1 no data, 2 network error, 3
                    // server error.
                    showTipLayout(2);
                    break;
                case serverError:
                    showTipLayout(3);
                    break;
                case noData:
                    showTipLayout(1);
                    break;
                case showContent:
                    showTipLayout(0);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {

        // Heights read before layout are zero, so mHeight is computed on the first global layout,
        // and the listener removes itself so this runs once; attaching the scroll listener only
        // here keeps it from running with mHeight still zero.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int bannerHeight = banner.getHeight();
                // Example: banner 500 px, search bar 150 px gives 500 + 300 - 150 = 650 px of fade
                // distance.
                mHeight = bannerHeight + 300 - relLayout_search.getHeight();
                // 在这里设置监听
                scrollView.setOnObservableScrollViewListener(HomeFragment.this);
            }
        });

        //首頁banner
        banner.setIndicator(new CircleIndicator(mActivity));
        banner.setIndicatorRadius(5);
        banner.setIndicatorWidth(10, 10);
        banner.setIndicatorHeight(6);
        banner.setIndicatorSelectedColorRes(R.color.red_title);
        banner.setIndicatorNormalColorRes(R.color.white);
        // Each adapter keeps the list it is given here; banner and category updates clear and
        // refill these same lists, then notify the adapter.
        bannerData = new ArrayList<>();
        homeBannerAdapter = new HomeBannerAdapter(mActivity, bannerData);
        banner.setAdapter(homeBannerAdapter);

        //首页分类
        recyclerView_sort.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // Disabling nested scrolling lets the outer scroll view handle flings over the lists
        // inside it; five columns with at most 10 items gives at most two rows.
        recyclerView_sort.setNestedScrollingEnabled(false);
        homeSortData = new ArrayList<>();
        sortAdapter = new HomeSortAdapter(mActivity, homeSortData);
        recyclerView_sort.setAdapter(sortAdapter);

        //首页分类1
        recyclerView_sortOne.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three columns with at most three items is a single row.
        recyclerView_sortOne.setNestedScrollingEnabled(false);
        homeSortDataOne = new ArrayList<>();
        sortOneAdapter = new HomeSortOneAdapter(mActivity, homeSortDataOne);
        recyclerView_sortOne.setAdapter(sortOneAdapter);

        //首页分类2
        recyclerView_sortTwo.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Two columns with at most four items gives at most two rows.
        recyclerView_sortTwo.setNestedScrollingEnabled(false);
        homeSortDataTwo = new ArrayList<>();
        sortTwoAdapter = new HomeSortTwoAdapter(mActivity, homeSortDataTwo);
        recyclerView_sortTwo.setAdapter(sortTwoAdapter);

        //首页分类3
        recyclerView_sortThree.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three columns with at most three items is a single row.
        recyclerView_sortThree.setNestedScrollingEnabled(false);
        homeSortDataThree = new ArrayList<>();
        sortThreeAdapter = new HomeSortThreeAdapter(mActivity, homeSortDataThree);
        recyclerView_sortThree.setAdapter(sortThreeAdapter);

        // Vertical sale list, paged 10 items at a time by setEverySale.
        recyclerView_everySale.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_everySale.setNestedScrollingEnabled(false);
        shopData = new ArrayList<>();
        saleAdapter = new HomeSaleAdapter(mActivity, shopData);
        recyclerView_everySale.setAdapter(saleAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Initial load, with FIRST_DATA and MORE_OVER still at their default false.
        setData(FIRST);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing both flags makes the refreshed sale list start again from page 1 state.
            FIRST_DATA = false;
            MORE_OVER = false;
            setData(REFRESH);
            // Ends the refresh spinner after one second whether or not the responses have arrived;
            // the sale callbacks also end it through finishRefreshLayout.
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishRefresh(), 1000);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more requests only the sale list; the banner and categories stay as they are.
            setEverySale(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
        });

        relLayout_search.setOnClickListener(view -> {
            startActivity(SearchActivity.class);
        });

        lin_message.setOnClickListener(view -> {
            startActivity(MessageActivity.class);
        });
    }

    /**
     * 初始化設置數據
     */
    private void setData(int i) {
        //服務器獲取數據
        new Thread(() -> setBanner()).start();
        // Three independent threads, so the banner, category and sale responses can arrive in any
        // order; each fills only its own lists.
        new Thread(() -> setHomeSort()).start();
        new Thread(() -> setEverySale(i)).start();
    }

    /**
     * 获取首页banner
     */
    private void setBanner() {
        // A non-empty list in a response with errCode 0 replaces the banner items; a null body,
        // non-zero errCode, null or empty list, or a failed call each send bannerError for the
        // fallback image.
        RetrofitHelper.getHomeBanner(new Callback<HomeBannerBean>() {
            @Override
            public void onResponse(Call<HomeBannerBean> call, Response<HomeBannerBean> response) {
                HomeBannerBean bean = response.body();
                if (null != bean) {
                    if (0 == bean.getErrCode()) {
                        // Cleared before the emptiness check, so a successful but empty response
                        // leaves no banner items.
                        bannerData.clear();
                        if (null != bean.getData() && 0 != bean.getData().size()) {
                            for (HomeBannerBean.DataBean dataBean : bean.getData()) {
                                bannerData.add(dataBean);
                            }
                            homeBannerAdapter.notifyDataSetChanged();
                        } else {
                            handler.sendEmptyMessage(bannerError);
                        }
                    } else {
                        handler.sendEmptyMessage(bannerError);
                    }
                } else {
                    handler.sendEmptyMessage(bannerError);
                }
            }

            @Override
            public void onFailure(Call<HomeBannerBean> call, Throwable t) {
                handler.sendEmptyMessage(bannerError);
            }
        });
    }

    /**
     * 獲取分類
     */
    private void setHomeSort() {
        RetrofitHelper.getHomeSort(new Callback<HomeSortBean>() {
            @Override
            public void onResponse(Call<HomeSortBean> call, Response<HomeSortBean> response) {
                HomeSortBean homeSortBean = response.body();
                // A null body or non-zero errCode leaves all four grids unchanged.
                if (null != homeSortBean && 0 == homeSortBean.getErrCode()) {
                    //刷新组1
                    homeSortData.clear();
                    if (null != homeSortBean.getData() && 0 != homeSortBean.getData().size()) {
                        // Caps group one at 10 items; for example, 14 returned keeps the first 10,
                        // and 6 returned keeps all 6.
                        if (homeSortBean.getData().size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                homeSortData.add(homeSortBean.getData().get(i));
                            }
                        } else {
                            for (HomeSortBean.DataBean dataBean : homeSortBean.getData()) {
                                homeSortData.add(dataBean);
                            }
                        }
                        sortAdapter.notifyDataSetChanged();
                        recyclerView_sort.setVisibility(View.VISIBLE);
                    } else {
                        // A null or empty group hides its grid instead of showing an empty area.
                        recyclerView_sort.setVisibility(View.GONE);
                    }

                    //刷新组2
                    homeSortDataOne.clear();
                    if (null != homeSortBean.getData1() && 0 != homeSortBean.getData1().size()) {
                        // Caps group two at 3 items.
                        if (homeSortBean.getData1().size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                homeSortDataOne.add(homeSortBean.getData1().get(i));
                            }
                        } else {
                            for (HomeSortBean.Data1Bean dataBean : homeSortBean.getData1()) {
                                homeSortDataOne.add(dataBean);
                            }
                        }
                        sortOneAdapter.notifyDataSetChanged();
                        recyclerView_sortOne.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView_sortOne.setVisibility(View.GONE);
                    }

                    //刷新组3
                    homeSortDataTwo.clear();
                    if (null != homeSortBean.getData2() && 0 != homeSortBean.getData2().size()) {
                        // Caps group three at 4 items.
                        if (homeSortBean.getData2().size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                homeSortDataTwo.add(homeSortBean.getData2().get(i));
                            }
                        } else {
                            for (HomeSortBean.Data2Bean dataBean : homeSortBean.getData2()) {
                                homeSortDataTwo.add(dataBean);
                            }
                        }
                        sortTwoAdapter.notifyDataSetChanged();
                        recyclerView_sortTwo.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView_sortTwo.setVisibility(View.GONE);
                    }

                    //刷新组4
                    homeSortDataThree.clear();
                    if (null != homeSortBean.getData3() && 0 != homeSortBean.getData3().size()) {
                        // Caps group four at 3 items.
                        if (homeSortBean.getData3().size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                homeSortDataThree.add(homeSortBean.getData3().get(i));
                            }
                        } else {
                            for (HomeSortBean.Data3Bean dataBean : homeSortBean.getData3()) {
                                homeSortDataThree.add(dataBean);
                            }
                        }
                        sortThreeAdapter.notifyDataSetChanged();
                        recyclerView_sortThree.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView_sortThree.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeSortBean> call, Throwable t) {
                // A failed call only toasts, choosing the server warning when the device reports a
                // connection and the network warning otherwise.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(serverWarn);
                } else {
                    handler.sendEmptyMessage(networkWarn);
                }
            }
        });
    }

    /**
     * 首页每日一购
     */
    private void setEverySale(int REQUEST) {
        // First load and refresh always restart at page 1.
        if (REQUEST == REFRESH || REQUEST == FIRST) {
            page = 1;
        } else if (REQUEST == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            // Advances only when the first page was full and the total has not yet been reached.
            page++;
        } else if (REQUEST == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            // Everything is loaded: page returns to the last page fetched and the no-more-data
            // footer shows without a request.
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // Load-more without FIRST_DATA (a short first page or total already reached) requests
            // page 1; the response branch then only ends loading with no-more-data.
            page = 1;
        }

        // Page size 10 matches the 10 in the recordTotal formula and the size < 10 check.
        RetrofitHelper.getEveryPriceShop(page, 10, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean shopBean = response.body();
                if (null != shopBean) {
                    if (0 == shopBean.getErrCode() && null != shopBean.getData()) {
                        shopData = shopBean.getData();
                        if (REQUEST == FIRST || REQUEST == REFRESH) {
                            // An empty first page clears the list and shows the no-data tip.
                            if (shopData.size() == 0) {
                                saleAdapter.clearData();
                                handler.sendEmptyMessage(noData);
                            } else if (shopData.size() < 10) {
                                // A short first page means there is nothing further, so FIRST_DATA
                                // false stops load-more from advancing.
                                saleAdapter.refresh(shopData);
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(showContent);
                            } else {
                                saleAdapter.refresh(shopData);
                                handler.sendEmptyMessage(showContent);
                                // Items loaded so far: page 1 with 10 items gives 10; a total of
                                // 10 ends paging, while a total of 25 sets FIRST_DATA.
                                int recordTotal = (page - 1) * 10 + shopData.size();
                                if (shopBean.getTotal() == recordTotal) {
                                    FIRST_DATA = false;
                                } else {
                                    FIRST_DATA = true;
                                }
                            }
                            finishRefreshLayout(REQUEST);
                        } else {
                            // Reached on load-more only after the page was advanced above.
                            if (FIRST_DATA || MORE_OVER) {
                                saleAdapter.loadMore(shopData);
                                // Example: page 3 with 5 items gives 20 + 5 = 25; a total of 25
                                // sets MORE_OVER, records pageFlag 3 and shows the no-more-data
                                // footer.
                                int recordTotal = (page - 1) * 10 + shopData.size();
                                if (shopBean.getTotal() == recordTotal) {
                                    MORE_OVER = true;
                                    pageFlag = page;
                                    finishLoadLayout(0);
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);
                                }
                            } else {//初始化第一页并未将数据存入
                                finishLoadLayout(0);
                            }
                        }
                    } else if (REQUEST == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        onFailure(call, null);
                    } else {
                        // For first load or refresh, a bad errCode or null data clears the list
                        // and shows the no-data tip.
                        saleAdapter.clearData();
                        showTipLayout(1);
                        finishRefreshLayout(REQUEST);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (REQUEST == LOAD_MORE) {//加载更多失败：保留已加载的，页码退回
                    // Undoes the load-more increment so the next pull asks for the same page
                    // again.
                    page--;
                    finishRefreshLayout(REQUEST);
                    return;
                }
                // A failed first load or refresh clears the list and shows the network or server
                // tip, depending on connectivity.
                saleAdapter.clearData();
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(serverError);
                } else {
                    handler.sendEmptyMessage(networkError);
                }
                finishRefreshLayout(REQUEST);
            }
        });
    }

    /**
     * 刷新完成
     */
    public void finishRefreshLayout(int flag) {
        // Only refresh and load-more have indicators to stop; FIRST does nothing here.
        if (flag == REFRESH) {
            refreshLayout.finishRefresh();
        } else if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载完成
     */
    public void finishLoadLayout(int flag) {
        // 0 shows the no-more-data footer; any other value just ends the current load-more.
        if (flag == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only while the fragment is started.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the base class tears the fragment down.
        banner.destroy();
        super.onDestroy();
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // Alpha rises linearly with scroll while the color stays the same: at t = 325 with mHeight
        // 650, scale is 0.5 and alpha 127.5, cast to 127; at or past mHeight it stays fully
        // opaque.
        if (t <= 0) {
            relLayout_search.setBackgroundColor(Color.argb(0, 240, 58, 88));
        } else if (t > 0 && t < mHeight) {
            float scale = (float) t / mHeight;//算出滑动距离比例
            float alpha = scale * 255;
            relLayout_search.setBackgroundColor(Color.argb((int) alpha, 240, 58, 88));
        } else {
            relLayout_search.setBackgroundColor(Color.argb(255, 240, 58, 88));
        }
    }
}
