/*
 * Lists the account transactions for one chosen year-month, 10 per request, with pull-to-refresh,
 * load-more and a month picker. setListData works out the page from the request kind and the
 * FIRST_DATA/MORE_OVER flags, then calls getMoneyDetail. The callback replaces or appends adapter
 * data and updates the flags from the server total. It also posts a code to handler, which selects
 * the content, empty, network or server tip layout, and it ends the refresh or load-more
 * animation. Refresh and month changes clear both flags before asking for page 1 again.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.MoneyDetailAdapter;
import com.elrarix.propertyshop.bean.MoneyDetailBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyDetailActivity extends BaseActivity {
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MoneyDetailAdapter moneyDetailAdapter;
    private ArrayList<MoneyDetailBean.DataBean> moneyDetailData;
    /**
     * FIRST_DATA is true when the first page was full and the server total is larger, so load-more
     * may advance; MORE_OVER turns true once appended pages reach the total.
     */
    private boolean FIRST_DATA, MORE_OVER;
    /**
     * pageFlag holds the page on which the total was reached, so the page number can be restored
     * when load-more is refused.
     */
    private int page = 1, pageFlag;
    private int nowYear;
    private int nowMonth;
    private String yearMonth;
    /**
     * Request kinds passed to setListData.
     */
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 3;
    /**
     * Message codes for handler; each maps to a showTipBigLayout type.
     */
    private final int Show = 0;
    private final int Network = 1;
    private final int Server = 2;
    private final int NoData = 3;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("账户明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void initView() {
        String nowDate = DateUtil.getNowDate();
        btn_date.setText(nowDate);
        // Reads characters 0–3 as the year and 5–6 as the month; parseInt drops a leading zero, so
        // month "05" becomes 5, the same form the picker writes into yearMonth.
        nowYear = Integer.parseInt(nowDate.substring(0, 4));
        nowMonth = Integer.parseInt(nowDate.substring(5, 7));
        yearMonth = nowYear + "-" + nowMonth;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        moneyDetailData = new ArrayList<>();
        moneyDetailAdapter = new MoneyDetailAdapter(this, moneyDetailData);
        recyclerView.setAdapter(moneyDetailAdapter);

        // The first page is requested as soon as the views are set up.
        setListData(FIRST);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(layout -> {
            FIRST_DATA = false;
            MORE_OVER = false;
            setListData(REFRESH);
            // The header is also closed after 1000 ms whatever the response; the callback may
            // close it as well.
            layout.getLayout().postDelayed(() -> {
                layout.finishRefresh();
            }, 1000);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            setListData(LOAD_MORE);
            layout.getLayout().postDelayed(() -> {
                layout.finishLoadMore();
            }, 1000);
        });
        btn_date.setOnClickListener(v -> {
            onYearMonthPicker();
        });
    }

    /**
     * Page choice: FIRST and REFRESH use 1; LOAD_MORE with FIRST_DATA and not MORE_OVER adds one;
     * LOAD_MORE with both flags set sends no request and shows the no-more footer; any other
     * LOAD_MORE uses page 1.
     */
    private void setListData(int flag) {
        if (flag == REFRESH || flag == FIRST) {
            page = 1;
        } else {
            if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
                page++;
            } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
                page = pageFlag;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                page = 1;
            }
        }
        RetrofitHelper.getMoneyDetail(yearMonth, page, 10, new Callback<MoneyDetailBean>() {
            @Override
            public void onResponse(Call<MoneyDetailBean> call, Response<MoneyDetailBean> response) {
                MoneyDetailBean moneyDetailBean = response.body();
                if (moneyDetailBean != null) {
                    if (moneyDetailBean.getErrCode() == 0 && moneyDetailBean.getData() != null) {//成功
                        // The field now points at this response's list, so it holds only the
                        // latest page, not everything on screen.
                        moneyDetailData = moneyDetailBean.getData();
                        if (flag == FIRST || flag == REFRESH) {
                            if (moneyDetailData.size() == 0) {
                                moneyDetailAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else if (moneyDetailData.size() < 10) {
                                moneyDetailAdapter.refresh(moneyDetailData);
                                FIRST_DATA = false;
                                handler.sendEmptyMessage(Show);
                            } else {
                                moneyDetailAdapter.refresh(moneyDetailData);
                                handler.sendEmptyMessage(Show);
                                // Items covered so far: page 1 with 10 items gives 10; a server
                                // total of 10 ends paging, and a total of 25 leaves FIRST_DATA
                                // true.
                                int total = (page - 1) * 10 + moneyDetailData.size();
                                if (moneyDetailBean.getTotal() == total) {
                                    FIRST_DATA = false;
                                } else {
                                    FIRST_DATA = true;
                                }
                            }
                            finishRefreshLayout(flag);
                        } else {
                            // Items are appended only when more pages were expected; otherwise the
                            // footer just switches to no-more-data.
                            if (FIRST_DATA || MORE_OVER) {
                                moneyDetailAdapter.loadMore(moneyDetailData);
                                // Example: page 3 returning 5 items gives 25; if that equals the
                                // total, MORE_OVER is set and pageFlag becomes 3.
                                int total = (page - 1) * 10 + moneyDetailData.size();
                                if (moneyDetailBean.getTotal() == total) {
                                    MORE_OVER = true;
                                    pageFlag = page;
                                    finishLoadLayout(0);
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);
                                }
                            } else {
                                finishLoadLayout(0);
                            }
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        // A failed load-more goes through onFailure so the page number steps back
                        // and the list already shown is kept.
                        onFailure(call, null);
                    } else {
                        moneyDetailAdapter.clearData();
                        handler.sendEmptyMessage(NoData);
                        finishRefreshLayout(flag);
                    }
                } else {
                    onFailure(call, null);//服务器出错 同请求失败
                }
            }

            @Override
            public void onFailure(Call<MoneyDetailBean> call, Throwable t) {
                if (flag == LOAD_MORE) {//加载更多失败 保留已显示的列表 页数退回
                    // Undoes the increment made in setListData, so the next load-more asks for the
                    // same page again.
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                moneyDetailAdapter.clearData();
                // A connectivity check tells a server problem apart from a missing network, and
                // each gets its own tip.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                finishRefreshLayout(flag);
            }
        });
    }

    /**
     * 0 shows the no-more-data footer; any other value ends loading normally.
     */
    public void finishLoadLayout(int i) {
        // 0 没有更多数据  其余都是有加载数据
        if (i == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * FIRST has no header or footer animation running, so nothing is finished for it.
     */
    public void finishRefreshLayout(int i) {
        if (i == REFRESH) {
            refreshLayout.finishRefresh();
        } else if (i == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    // Maps each message to the tip layout type passed to showTipBigLayout
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                showTipBigLayout(2);
                break;
            case Server:
                showTipBigLayout(3);
                break;
            case NoData:
                showTipBigLayout(1);
                break;
            case Show:
                showTipBigLayout(0);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; here that is the
        // default, which does nothing.
        return false;
    });

    public void onYearMonthPicker() {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setCanceledOnTouchOutside(false);
        picker.setRangeStart(2010, 1, 1);//开始时间
        picker.setRangeEnd(2030, 12, 30);//结束时间
        // Always starts on the month from initView, because nowYear and nowMonth are not updated
        // after a pick.
        picker.setSelectedItem(nowYear, nowMonth);
        picker.setUseWeight(false);
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
            btn_date.setText(year + "年" + month + "月");
            // Same year-month form as built in initView, without a leading zero on the month.
            yearMonth = year + "-" + month;
            FIRST_DATA = false;//换月 重新判断是否加载完毕
            MORE_OVER = false;
            // Clears the no-more-data state left from the previous month so load-more can work
            // again.
            refreshLayout.resetNoMoreData();
            setListData(FIRST);
        });
        picker.show();
    }
}
