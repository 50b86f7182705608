/*
 * Runs a keyword product search, with a grid of preset hot words above a paged two-column result
 * grid. A search from the button or a tapped hot word stores the trimmed keyword and requests page
 * 1. Pull-to-refresh reloads page 1, and pull-up asks for the next page of 20. FIRST_DATA records
 * that the first page left more records to fetch, and MORE_OVER that a later page reached the
 * server total; setData uses both to pick the page or to stop. Every outcome is posted to the
 * handler, which chooses the tip layout.
 */
package com.elrarix.propertyshop.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.SearchRemenAdapter;
import com.elrarix.propertyshop.adapter.SortShopAdapter;
import com.elrarix.propertyshop.bean.ReMenSearchBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索商品
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_back)
    LinearLayout lin_back;//返回
    @BindView(R.id.edt_search)
    EditText edt_search;//搜索关键字
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索
    @BindView(R.id.recyclerView_remen)
    RecyclerView recyclerView_remen;//热门搜索
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//搜索结果

    private ArrayList<ReMenSearchBean> remenData;
    private SearchRemenAdapter searchRemenAdapter;

    private ArrayList<ShopBean.DataBean> shopData;
    private SortShopAdapter sortShopAdapter;
    private boolean FIRST_DATA;
    private boolean MORE_OVER;
    private int pageFlag;
    private String keyword = "";

    private int page = 1;
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 3;

    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;
    private final int Show = 0;

    /**
     * Maps each outcome code to a showTipBigLayout argument: results 0, no data 1, network down 2,
     * server problem 3.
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
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        lin_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        //热门搜索
        remenData = new ArrayList<>();
        // Each entry of the hot-word string array resource becomes one bean, and the grid shows
        // four per row.
        for (String name : getResources().getStringArray(R.array.search_hot_words)) {
            remenData.add(new ReMenSearchBean(name));
        }
        recyclerView_remen.setLayoutManager(new GridLayoutManager(this, 4));
        searchRemenAdapter = new SearchRemenAdapter(this, remenData);
        recyclerView_remen.setAdapter(searchRemenAdapter);

        //搜索结果
        shopData = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        sortShopAdapter = new SortShopAdapter(this, shopData);
        recyclerView.setAdapter(sortShopAdapter);
    }

    @Override
    protected void initData() {
        //点击热门搜索词，直接搜索
        searchRemenAdapter.setOnItemClickListener(name -> {
            // Fills the box and moves the cursor to the end, then searches at once, so a hot word
            // goes through the same checks as typed text.
            edt_search.setText(name);
            edt_search.setSelection(name.length());
            toSearch();
        });
        // Refresh clears both paging flags before reloading page 1. The delayed finishRefresh
        // stops the spinner after one second even if the callback never stops it, as with a null
        // body.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            FIRST_DATA = false;
            MORE_OVER = false;
            setData(REFRESH);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishRefresh(), 1000);
        });
        // Load-more keeps both flags so setData can tell whether a next page exists; the
        // one-second finishLoadMore likewise stops the footer in any case.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            setData(LOAD_MORE);
            refreshLayout.getLayout().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_search:
                toSearch();
                break;
        }
    }

    //搜索
    private void toSearch() {
        SoftkeyboardUtil.hideSoftKeyboard(this);
        String search = edt_search.getText().toString().trim();
        // An empty or all-space entry only warns, and the previous keyword and results stay as
        // they were.
        if (search.length() == 0) {
            toast_warn("请输入搜索内容");
            return;
        }
        keyword = search;
        // A new keyword resets both flags so paging state from an earlier search cannot carry
        // over.
        FIRST_DATA = false;
        MORE_OVER = false;
        setData(FIRST);
    }

    /**
     * Picks the page from the flag and the paging state, then requests 20 records for the keyword
     * and either replaces or appends the grid. Example with a server total of 45: the first call
     * gets 20 records, and 0*20+20=20 is not 45, so FIRST_DATA becomes true. Load-more asks for
     * page 2 and reaches 40. The next load-more asks for page 3, gets 5 records, reaches 45, and
     * sets MORE_OVER and pageFlag to 3. Any further load-more returns early without a request.
     */
    private void setData(int flag) {
        // Before any search the keyword is empty, so a refresh or load-more only stops its
        // indicator.
        if (keyword.length() == 0) {
            finishRefreshLayout(flag);
            return;
        }
        if (flag == REFRESH || flag == FIRST) {
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            // The page advances only when the first page said more records exist and no page has
            // reached the total yet.
            page++;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            //如果是最后一页
            page = pageFlag;
            // page stays at the last page fetched, and the footer shows no more data without a
            // request being sent.
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // This covers a load-more when the first page reported nothing more. It requests page
            // 1 again, and the response lands in the branch that only marks no more data.
            page = 1;
        }
        // The page size 20 here must match the 20 used below to count loaded records and to detect
        // a short first page.
        RetrofitHelper.getShop(page, 20, null, null, keyword, 0, 0, new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                ShopBean bean = response.body();
                // A null body, as with a non-success HTTP status, changes nothing here; only the
                // listeners' delayed finish calls stop the indicators.
                if (bean != null) {
                    if (bean.getErrCode() == 0 && bean.getData() != null) {
                        // shopData is replaced by this page's list rather than added to; the
                        // adapter's refresh or loadMore does the replacing or appending.
                        shopData = bean.getData();
                        if (flag == FIRST || flag == REFRESH) {
                            // Zero records on a first or refreshed page clear the grid and show
                            // the no-data tip.
                            if (shopData.size() == 0) {
                                sortShopAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (shopData.size() < 20) {
                                // A page shorter than 20 is the only page, so FIRST_DATA stays
                                // false and load-more will not advance.
                                sortShopAdapter.refresh(shopData);
                                FIRST_DATA = false; //下拉加载更多没有了
                                handler.sendEmptyMessage(Show);
                            } else {
                                sortShopAdapter.refresh(shopData);
                                handler.sendEmptyMessage(Show);
                                //判断当前加载的数量是否已经等于接口返回的总数
                                int recordTotal = (page - 1) * 20 + shopData.size();
                                // page is 1 here, so the count is just this page's size; a total
                                // of exactly 20 ends paging the same way a short page does.
                                if (bean.getTotal() == recordTotal) {
                                    FIRST_DATA = false; //下拉加载更多没有了
                                } else {
                                    FIRST_DATA = true; //下拉加载更多还有
                                }
                            }
                            finishRefreshLayout(flag);
                        } else if (FIRST_DATA || MORE_OVER) {
                            sortShopAdapter.loadMore(shopData); //下拉加载的加载更多
                            // Counts all records loaded so far: for example, page 3 with 5 records
                            // gives 2*20+5=45.
                            int recordTotal = (page - 1) * 20 + shopData.size();
                            if (bean.getTotal() == recordTotal) {
                                MORE_OVER = true;
                                // pageFlag remembers the last page so that later load-more calls
                                // can stop without a request.
                                pageFlag = page;
                                finishLoadLayout(0);
                            } else {
                                MORE_OVER = false; //下拉加载更多还有
                                finishLoadLayout(1);
                            }
                        } else {  //没有更多数据
                            // Reached by a load-more that started without FIRST_DATA. Nothing is
                            // added, and the footer shows no more data.
                            finishLoadLayout(0);
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        onFailure(call, null);
                    } else { //没数据都显示没数据
                        sortShopAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (flag == LOAD_MORE) { //加载更多失败：保留已加载的，页码退回
                    // Undoes the page++ from setData so the next pull retries the same page, and
                    // the rows already loaded stay.
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                sortShopAdapter.clearData();
                // A failed first or refreshed search clears the grid, and the connectivity check
                // chooses between the server tip and the network tip.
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
        // FIRST matches neither branch, because the initial search is not started from the refresh
        // layout and has no indicator to stop.
        if (flag == REFRESH) {
            refreshLayout.finishRefresh();
        } else if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    /**结束加载更多，是否加载完毕,是否有更多数据*/
    public void finishLoadLayout(int flag) {
        // Called with 0 once the loaded count reaches the server total, and with 1 otherwise so
        // another pull is allowed.
        if (flag == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
