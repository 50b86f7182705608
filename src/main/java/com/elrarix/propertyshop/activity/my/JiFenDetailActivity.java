/*
 * Lists point-change records for one chosen month, ten per page, with pull-to-refresh, load-more
 * and a year-month picker that switches the month. initView parses the current date into nowYear,
 * nowMonth and yearMonth and fetches page 1; initData then attaches the refresh, load-more and
 * date listeners. setListData picks the page from the paging flags and requests it for yearMonth.
 * Its callback updates the adapter, the flags and the footer, and it posts list outcomes to
 * handler as message codes that select a tip layout. Refreshing or picking a month clears
 * FIRST_DATA and MORE_OVER first, so paging restarts at page 1.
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
import com.elrarix.propertyshop.adapter.JifenDetailAdapter;
import com.elrarix.propertyshop.bean.MoneyDetailBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DateUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JiFenDetailActivity extends BaseActivity {
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//积分明细列表

    private JifenDetailAdapter jifenDetailAdapter;
    /**
     * Replaced by each response's page list, so after the first reply it no longer refers to the
     * list passed to the adapter.
     */
    private ArrayList<MoneyDetailBean.DataBean> moneyDetailData;
    private int page = 1;//页数
    /**
     * Page on which the total was reached; later load-more pulls restore page to it without
     * sending a request.
     */
    private int pageFlag;
    private boolean FIRST_DATA;//第一次请求是否满一页
    private boolean MORE_OVER;//更多数据是否加载完毕
    private static final int FIRST = 1;//第一页
    private static final int REFRESH = 2;//刷新
    private static final int LOAD_MORE = 3;//加载更多

    private final int Show = 0;//显示
    private final int Network = 1;//网络不给力
    private final int Server = 2;//服务器溜走啦
    private final int NoData = 3;//无数据

    private int nowYear;//当前年
    private int nowMonth;//当前月
    /**
     * Sent with every list request, so all pages belong to the same month. Parsing drops zero
     * padding, so a month text of 03 becomes 3.
     */
    private String yearMonth;//yyyy-M  请求时间

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("积分明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_fen_detail;
    }

    @Override
    protected void initView() {
        String nowDate = DateUtil.getNowDate();
        // The button first shows the whole date string; after a pick it shows only year and month.
        btn_date.setText(nowDate);
        // The substrings expect a four-digit year at the start and a two-digit month at positions
        // 5 and 6 of the date string.
        nowYear = Integer.parseInt(nowDate.substring(0, 4));
        nowMonth = Integer.parseInt(nowDate.substring(5, 7));
        yearMonth = nowYear + "-" + nowMonth;
        //recyclerView列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//设置竖向线性布局
        recyclerView.setNestedScrollingEnabled(false);//禁止嵌套滚动
        moneyDetailData = new ArrayList<>();
        jifenDetailAdapter = new JifenDetailAdapter(this, moneyDetailData);
        recyclerView.setAdapter(jifenDetailAdapter);
        // The first fetch starts here, before initData attaches the refresh and load-more
        // listeners.
        setListData(FIRST);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(layout -> {//刷新
            // Clearing both flags lets the refreshed page 1 decide afresh whether more pages
            // exist.
            FIRST_DATA = false;
            MORE_OVER = false;
            setListData(REFRESH);
            // The refresh animation ends after one second even if the reply is still pending;
            // finishRefreshLayout may end it sooner.
            layout.getLayout().postDelayed(() -> layout.finishRefresh(), 1000);
        });

        refreshLayout.setOnLoadMoreListener(layout -> {//加载更多
            setListData(LOAD_MORE);
            layout.getLayout().postDelayed(() -> layout.finishLoadMore(), 1000);
        });
        btn_date.setOnClickListener(view -> onYearMonthPicker());
    }

    ////积分明细列表
    private void setListData(int flag) {
        // FIRST and REFRESH start at page 1. LOAD_MORE moves on only while FIRST_DATA is set and
        // MORE_OVER is not; once MORE_OVER is set, it shows the no-more footer and returns without
        // a request. Any other load-more, such as after a short first page, refetches page 1, and
        // its reply only marks the list complete. Example with total 23: page 1 gives 10 and sets
        // FIRST_DATA; page 2 brings the count to 20; page 3 gives 3, so 20 + 3 = 23 sets MORE_OVER
        // and pageFlag to 3.
        if (flag == REFRESH || flag == FIRST) page = 1;//第一页
        else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) page++;//加载更多不是最后一页 页数加一
        else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {//加载刚好最后一页
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();//提示 全部加载完毕
            return;
        } else page = 1;//其他情况恢复第一页
        // Each page holds up to 10 records and is requested for the current yearMonth.
        RetrofitHelper.getJfDetail(yearMonth, page,10, new Callback<MoneyDetailBean>() {
            @Override
            public void onResponse(Call<MoneyDetailBean> call, Response<MoneyDetailBean> response) {
                MoneyDetailBean jfDetailBean = response.body();
                if (jfDetailBean != null) {
                    if (jfDetailBean.getErrCode() == 0 && jfDetailBean.getData() != null) {
                        moneyDetailData = jfDetailBean.getData();
                        int size;
                        if (flag == FIRST || flag == REFRESH) {
                            if (moneyDetailData.size() == 0) {//无数据
                                jifenDetailAdapter.clearData();
                                handler.sendEmptyMessage(NoData);
                            } else {//有数据
                                if (moneyDetailData.size() < 10) {//数据少 一页 无法滚动
                                    jifenDetailAdapter.refresh(moneyDetailData);
                                    FIRST_DATA = false;//第一次加载 小于一页
                                    handler.sendEmptyMessage(Show);
                                } else {//数据多 一页多数据 可以滚动
                                    jifenDetailAdapter.refresh(moneyDetailData);
                                    handler.sendEmptyMessage(Show);//显示
                                    //判断后面是否有数据
                                    size = (page - 1) * 10 + moneyDetailData.size();//当前已加载数据总数
                                    if (jfDetailBean.getTotal() == size) FIRST_DATA = false;//一页多数据 满一页 加载完毕
                                    else FIRST_DATA = true;//一页多数据 满一页 没有加载完
                                }
                            }
                            // Stops the pull-to-refresh spinner for REFRESH; for FIRST there is
                            // nothing to stop.
                            finishRefreshLayout(flag);//结束刷新
                        } else {
                            // If the first page was short or already complete, the refetched page
                            // 1 is not appended and the footer just shows no more data.
                            if (FIRST_DATA || MORE_OVER) {//加载 and 第一次加载满一页 and  第二次加载满一页
                                jifenDetailAdapter.loadMore(moneyDetailData);//加载更多
                                size = (page - 1) * 10 + moneyDetailData.size();//当前已加载数据总数
                                if (jfDetailBean.getTotal() == size) {
                                    MORE_OVER = true;//加载到最后一页
                                    pageFlag = page;
                                    finishLoadLayout(0);//提示 全部加载完毕
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);//结束加载
                                }
                            } else finishLoadLayout(0);//提示 第一次加载全部加载完毕
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        onFailure(call, null);
                    } else {//无数据
                        jifenDetailAdapter.clearData();
                        handler.sendEmptyMessage(NoData);//无数据
                        finishRefreshLayout(flag);//结束刷新
                    }
                } else onFailure(call, null);//服务器出错 同请求失败
            }

            @Override
            public void onFailure(Call<MoneyDetailBean> call, Throwable t) {
                // Stepping page back makes the next pull ask for the same page again.
                if (flag == LOAD_MORE) {//加载更多失败 保留已显示的列表 页数退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                jifenDetailAdapter.clearData();
                int msgWhat;
                // Being connected is taken to mean the server failed; the chosen code decides
                // which big tip layout handler shows.
                if (InternetUtils.isConn(mActivity)) msgWhat = Server;//服务器溜走啦
                else msgWhat = Network;//连接不给力
                handler.sendEmptyMessage(msgWhat);//显示
                finishRefreshLayout(flag);//结束刷新
            }
        });
    }

    /**
     * 0 marks paging complete, so the footer stops offering more; any other value only ends the
     * current load.
     */
    public void finishLoadLayout(int flag) {
        if (flag == 0) refreshLayout.finishLoadMoreWithNoMoreData();//提示 全部加载完毕
        else refreshLayout.finishLoadMore();//结束加载
    }

    /**
     * FIRST ends nothing, because no refresh or load-more gesture started it.
     */
    public void finishRefreshLayout(int flag) {
        if (flag == REFRESH) refreshLayout.finishRefresh();
        else if (flag == LOAD_MORE) refreshLayout.finishLoadMore();
    }

    ////选择年月
    public void onYearMonthPicker() {
        // Preselects the month parsed in initView rather than the last picked one, since nowYear
        // and nowMonth are not updated by a pick.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setCanceledOnTouchOutside(false);
        picker.setRangeStart(2010, 1, 1);//设置范围
        picker.setRangeEnd(2030, 12, 30);//2030-12-30
        picker.setSelectedItem(nowYear, nowMonth);//设置默认选择
        picker.setUseWeight(false);/* 不使用权重计算item的高度 */
        picker.setTopLineVisible(false);/**隐藏顶部线 */

        picker.setTextPadding(ConvertUtils.toPx(this, 15));//字体间距
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {//选择事件回调
            btn_date.setText(year + "年" + month + "月");//年月
            yearMonth = year + "-" + month;
            FIRST_DATA = false;//换月 重新判断是否加载完毕
            MORE_OVER = false;
            // Reopens a footer that an earlier month marked complete, so load-more works again for
            // the new month.
            refreshLayout.resetNoMoreData();
            setListData(FIRST);//获取数据
        });
        picker.show();
    }

    //显示
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Show:
                showTipBigLayout(0);
                break;
            case Network:
                showTipBigLayout(2);
                break;
            case Server:
                showTipBigLayout(3);
                break;
            case NoData:
                showTipBigLayout(1);
                break;
        }
        return false;
    });
}
