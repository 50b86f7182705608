/*
 * Shows orders in a paged, pull-to-refresh list split into six tabs, and lets list rows start
 * order actions: delete, pay, confirm receipt and open the detail screen. The selected tab index
 * mStatus, first read from the launching intent, picks the request: tabs 0 to 4 go through
 * setListData with that status, and tab 5 goes through setRefundData. Both loaders share page,
 * FIRST_DATA, MORE_OVER and pageFlag, which decide whether a load-more gesture fetches the next
 * page of ten or only marks the footer as exhausted. Results and failures go through a main-thread
 * Handler that either swaps the full-page tip layout or shows a toast.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.adapter.MyOrderAdapter;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.MyOrderBean;
import com.elrarix.propertyshop.bean.WeiXinBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each tab is made of three bound views: the label whose colour marks selection, the underline
     * shown only for the selected tab, and the clickable container that onClick dispatches on by
     * id.
     */
    @BindView(R.id.tv_all)      TextView tv_all;
    @BindView(R.id.view_all)    View view_all;
    @BindView(R.id.lin_all)     LinearLayout lin_all;

    @BindView(R.id.tv_waitPayMoney)     TextView tv_waitPayMoney;
    @BindView(R.id.view_waitPayMoney)   View view_waitPayMoney;
    @BindView(R.id.lin_waitPayMoney)    LinearLayout lin_waitPayMoney;

    @BindView(R.id.tv_waitSendGoods)    TextView tv_waitSendGoods;
    @BindView(R.id.view_waitSendGoods)  View view_waitSendGoods;
    @BindView(R.id.lin_waitSendGoods)   LinearLayout lin_waitSendGoods;

    @BindView(R.id.tv_waitTakeGoods)    TextView tv_waitTakeGoods;
    @BindView(R.id.view_waitTakeGoods)  View view_waitTakeGoods;
    @BindView(R.id.lin_waitTakeGoods)   LinearLayout lin_waitTakeGoods;

    @BindView(R.id.tv_finish)           TextView tv_finish;
    @BindView(R.id.view_finish)         View view_finish;
    @BindView(R.id.lin_finish)          LinearLayout lin_finish;

    @BindView(R.id.tv_refund)           TextView tv_refund;
    @BindView(R.id.view_refund)         View view_refund;
    @BindView(R.id.lin_refund)          LinearLayout lin_refund;

    /**
     * Hosts both the pull-down header and the load-more footer; its no-more-data state is set by
     * finishLoadLayout(0) and by the loaders' load-more short-circuit, and in this class only
     * onClick clears it.
     */
    @BindView(R.id.refreshLayout)   SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)    RecyclerView recyclerView;

    /**
     * Handed to the adapter at construction, then reassigned to each successful response's list,
     * so after any load it holds only the rows of the most recent page returned.
     */
    private ArrayList<MyOrderBean.DataBean> myOrderData;
    private MyOrderAdapter myOrderAdapter;

    /**
     * Request kinds passed to the loaders: FIRST for an initial, tab-switch or post-action load,
     * REFRESH for pull-down, LOAD_MORE for the footer; only REFRESH and LOAD_MORE have a gesture
     * for finishRefreshLayout to close.
     */
    private static final int FIRST = 1;
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 3;

    private int page = 1;//当前请求的页码，首次加载和下拉刷新从第一页开始;
    private boolean FIRST_DATA;//第一页加载满且还有更多数据时为true;
    private boolean MORE_OVER;//是否全部加载完毕标记，true表示全部加载完毕，反之同理；
    /**
     * Read only in the load-more short-circuit, which restores page to it instead of sending
     * another request.
     */
    private int pageFlag;//全部加载完毕时的最后一页页码;
    /**
     * Values 0 to 4 are passed straight to getMyOrder as the status filter, while 5 switches every
     * load to getRefundOrder, which takes no status.
     */
    private int mStatus=0;//当前选中的订单状态;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The tab index comes from the "model" extra and defaults to 0; initView and initData both
        // branch on it, so it has to be set before they run.
        initTitle("我的订单");
        mStatus = getIntent().getIntExtra("model",0);
    }

    @Override
    protected void initView() {
        myOrderData = new ArrayList<>();
        lin_all.setOnClickListener(this);
        lin_waitPayMoney.setOnClickListener(this);
        lin_waitSendGoods.setOnClickListener(this);
        lin_waitTakeGoods.setOnClickListener(this);
        lin_finish.setOnClickListener(this);
        lin_refund.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        myOrderAdapter = new MyOrderAdapter(this, myOrderData);
        recyclerView.setAdapter(myOrderAdapter);

        // Highlights the tab matching the incoming index; a value outside 0 to 5 leaves every tab
        // unhighlighted, though initData still sends a request with it.
        if (mStatus == 0) {
            all_select();
        } else if (mStatus==1){
            waitPayMoney_select();
        }else if (mStatus==2){
            waitSendGoods_select();
        }else if (mStatus==3){
            waitTakeGoods_select();
        }else if (mStatus==4){
            finish_select();
        }else if (mStatus==5){
            refund_select();
        }
    }

    @Override
    protected void initData() {
        // Initial load for the incoming tab, sent before the gesture listeners are attached.
        if (mStatus == 5) {
            setRefundData(FIRST);
        } else {
            setListData(FIRST);
        }
        // Pull-down clears both paging flags so the fresh first page decides again whether more
        // pages exist. The delayed finishRefresh closes the header after one second whether or not
        // the response has arrived; finishRefreshLayout(REFRESH) may close it sooner.
        refreshLayout.setOnRefreshListener(layout -> {
            FIRST_DATA = false;
            MORE_OVER = false;
            if (mStatus == 5) {
                setRefundData(REFRESH);
            } else {
                setListData(REFRESH);
            }
            layout.getLayout().postDelayed(() -> layout.finishRefresh(), 1000);
        });
        // Load-more keeps the flags, so the loader can choose between fetching page + 1 and
        // stopping at once; the footer is likewise closed after one second as a fallback.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (mStatus == 5) {
                setRefundData(LOAD_MORE);
            } else {
                setListData(LOAD_MORE);
            }
            layout.getLayout().postDelayed(() -> layout.finishLoadMore(), 1000);
        });
    }

    @Override
    public void onClick(View view) {
        FIRST_DATA = false;//换页签 重新判断是否加载完毕
        MORE_OVER = false;
        // Re-enables the footer, which the previous tab may have left in the no-more-data state.
        refreshLayout.resetNoMoreData();
        // mStatus is set after the highlight but before the loader call, because the request reads
        // mStatus as its filter.
        switch (view.getId()) {
            case R.id.lin_all:
                all_select();
                mStatus = 0;
                setListData(FIRST);
                break;
            case R.id.lin_waitPayMoney:
                waitPayMoney_select();
                mStatus = 1;
                setListData(FIRST);
                break;
            case R.id.lin_waitSendGoods:
                waitSendGoods_select();
                mStatus = 2;
                setListData(FIRST);
                break;
            case R.id.lin_waitTakeGoods:
                waitTakeGoods_select();
                mStatus = 3;
                setListData(FIRST);
                break;
            case R.id.lin_finish:
                finish_select();
                mStatus = 4;
                setListData(FIRST);
                break;
            case R.id.lin_refund:
                refund_select();
                mStatus = 5;
                setRefundData(FIRST);
                break;
        }
    }

    /**
     * Picks the page, then requests ten orders for mStatus. FIRST or REFRESH start at page 1.
     * LOAD_MORE with FIRST_DATA true and MORE_OVER false moves to page + 1. LOAD_MORE after the
     * last page was reached restores pageFlag, marks the footer exhausted and sends nothing. Any
     * other LOAD_MORE, such as after a short first page, falls back to page 1 and still sends the
     * request.
     */
    private void setListData(int flag) {
        if (flag == REFRESH || flag == FIRST) {
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            page++;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            // FIRST_DATA is false here; if MORE_OVER is also false, the response's load-more
            // branch appends nothing and only marks the footer as exhausted.
            page = 1;
        }

        // The page size of 10 here also appears in the size check and the running-count formula
        // below, so all of them must change together.
        RetrofitHelper.getMyOrder(mStatus, page, 10, new Callback<MyOrderBean>() {
            @Override
            public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                MyOrderBean body = response.body();
                if (body != null) {
                    // Success needs errCode 0 and a non-null list; body.getTotal() is compared
                    // with the number of rows loaded across all pages.
                    if (body.getErrCode() == 0 && body.getData() != null) {
                        myOrderData = body.getData();

                        // First-page handling. An empty page clears the adapter and shows the
                        // no-data tip. A page shorter than ten is the only page, so FIRST_DATA is
                        // set false. A full page sets FIRST_DATA only if the rows so far fall
                        // short of the total.
                        if (flag == FIRST || flag == REFRESH) {
                            if (myOrderData.size() == 0) {
                                myOrderAdapter.clearData();
                                handler.sendEmptyMessage(Show_NoData);
                            } else {
                                if (myOrderData.size() < 10) {
                                    myOrderAdapter.refresh(myOrderData);
                                    FIRST_DATA = false;
                                    handler.sendEmptyMessage(Show);
                                } else {
                                    myOrderAdapter.refresh(myOrderData);
                                    handler.sendEmptyMessage(Show);
                                    // Rows loaded so far. For page 1 with 10 rows and a total of
                                    // 25, (1 - 1) * 10 + 10 = 10, which differs from 25, so
                                    // FIRST_DATA becomes true and the footer may fetch page 2.
                                    // With a total of 10 the values match and paging stops.
                                    int currentLoadData = (page - 1) * 10 + myOrderData.size();
                                    if (body.getTotal() == currentLoadData) {
                                        FIRST_DATA = false;
                                    } else {
                                        FIRST_DATA = true;
                                    }
                                }
                            }
                            finishRefreshLayout(flag);
                        } else {
                            // Load-more response: the rows are appended, and when the running
                            // count reaches the total, MORE_OVER is set, pageFlag remembers the
                            // page and the footer shows no more data. Example: page 3 with 5 rows
                            // and a total of 25 gives 2 * 10 + 5 = 25.
                            if (FIRST_DATA || MORE_OVER) {
                                myOrderAdapter.loadMore(myOrderData);
                                int currentLoadData = (page - 1) * 10 + myOrderData.size();
                                if (body.getTotal() == currentLoadData) {
                                    MORE_OVER = true;
                                    pageFlag = page;
                                    finishLoadLayout(0);
                                } else {
                                    MORE_OVER = false;
                                    finishLoadLayout(1);
                                }
                            } else {
                                // Neither flag is set, so the page is not appended and the footer
                                // is only marked exhausted.
                                finishLoadLayout(0);
                            }
                        }
                    } else if (flag == LOAD_MORE) { //加载更多失败：同请求失败，保留已加载的，页码退回
                        onFailure(call, null);
                    } else {
                        // For FIRST or REFRESH, a server-side error code is shown as an empty
                        // list, not as the server tip.
                        myOrderAdapter.clearData();
                        handler.sendEmptyMessage(Show_NoData);
                        finishRefreshLayout(flag);
                    }
                } else {
                    onFailure(call, null);//服务器出错 同请求失败
                }
            }

            // Also called directly from onResponse with a null Throwable; t is never read here.
            @Override
            public void onFailure(Call<MyOrderBean> call, Throwable t) {
                if (flag == LOAD_MORE) {//加载更多失败 保留已显示的列表 页数退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                // Failures outside load-more empty the list, then choose the tip by connectivity:
                // the server tip when connected, the network tip when not.
                myOrderAdapter.clearData();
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
     * Uses the same paging and response handling as setListData and shares page, FIRST_DATA,
     * MORE_OVER and pageFlag with it, but requests the refund list through getRefundOrder with no
     * status filter; every load goes here while mStatus is 5.
     */
    private void setRefundData(int flag) {
        if (flag == REFRESH || flag == FIRST) {
            page = 1;
        } else if (flag == LOAD_MORE && FIRST_DATA && !MORE_OVER) {
            page++;
        } else if (flag == LOAD_MORE && FIRST_DATA && MORE_OVER) {
            page = pageFlag;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        } else {
            page = 1;
        }

        // Same page size of 10 as the size check and running-count formula in this callback.
        RetrofitHelper.getRefundOrder(page, 10, new Callback<MyOrderBean>() {
            @Override
            public void onResponse(Call<MyOrderBean> call, Response<MyOrderBean> response) {
                MyOrderBean body = response.body();
                if (body != null) {
                    if (body.getErrCode() == 0 && body.getData() != null) {
                        myOrderData = body.getData();

                        if (flag == FIRST || flag == REFRESH) {
                            if (myOrderData.size() == 0) {
                                myOrderAdapter.clearData();
                                handler.sendEmptyMessage(Show_NoData);
                            } else {
                                if (myOrderData.size() < 10) {
                                    myOrderAdapter.refresh(myOrderData);
                                    FIRST_DATA = false;
                                    handler.sendEmptyMessage(Show);
                                } else {
                                    myOrderAdapter.refresh(myOrderData);
                                    handler.sendEmptyMessage(Show);
                                    int currentLoadData = (page - 1) * 10 + myOrderData.size();
                                    if (body.getTotal() == currentLoadData) {
                                        FIRST_DATA = false;
                                    } else {
                                        FIRST_DATA = true;
                                    }
                                }
                            }
                            finishRefreshLayout(flag);
                        } else {
                            if (FIRST_DATA || MORE_OVER) {
                                myOrderAdapter.loadMore(myOrderData);
                                int currentLoadData = (page - 1) * 10 + myOrderData.size();
                                if (body.getTotal() == currentLoadData) {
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
                        onFailure(call, null);
                    } else {
                        myOrderAdapter.clearData();
                        handler.sendEmptyMessage(Show_NoData);
                        finishRefreshLayout(flag);
                    }
                } else {
                    onFailure(call, null);//服务器出错 同请求失败
                }
            }

            @Override
            public void onFailure(Call<MyOrderBean> call, Throwable t) {
                if (flag == LOAD_MORE) {//加载更多失败 保留已显示的列表 页数退回
                    page--;
                    finishRefreshLayout(flag);
                    return;
                }
                myOrderAdapter.clearData();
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
     * Closes only the gesture that started the load: the header for REFRESH, the footer for
     * LOAD_MORE; FIRST has no gesture, so nothing happens.
     */
    public void finishRefreshLayout(int flag) {
        if (flag == REFRESH) {
            refreshLayout.finishRefresh();
        } else if (flag == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 0 puts the footer into the no-more-data state, which stays until resetNoMoreData; any other
     * value just closes the footer so another load can start.
     */
    public void finishLoadLayout(int flag) {
        if (flag == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each *_select helper passes 1 to the clickLin_* method for its own tab and 0 to the other
     * five, so exactly one tab ends up highlighted.
     */
    private void all_select() {
        clickLin_all(1);
        clickLin_waitPayMoney(0);
        clickLin_waitSendGoods(0);
        clickLin_waitTakeGoods(0);
        clickLin_finish(0);
        clickLin_refund(0);
    }

    private void waitPayMoney_select() {
        clickLin_all(0);
        clickLin_waitPayMoney(1);
        clickLin_waitSendGoods(0);
        clickLin_waitTakeGoods(0);
        clickLin_finish(0);
        clickLin_refund(0);
    }

    private void waitSendGoods_select() {
        clickLin_all(0);
        clickLin_waitPayMoney(0);
        clickLin_waitSendGoods(1);
        clickLin_waitTakeGoods(0);
        clickLin_finish(0);
        clickLin_refund(0);
    }

    private void waitTakeGoods_select() {
        clickLin_all(0);
        clickLin_waitPayMoney(0);
        clickLin_waitSendGoods(0);
        clickLin_waitTakeGoods(1);
        clickLin_finish(0);
        clickLin_refund(0);
    }

    private void finish_select() {
        clickLin_all(0);
        clickLin_waitPayMoney(0);
        clickLin_waitSendGoods(0);
        clickLin_waitTakeGoods(0);
        clickLin_finish(1);
        clickLin_refund(0);
    }

    private void refund_select() {
        clickLin_all(0);
        clickLin_waitPayMoney(0);
        clickLin_waitSendGoods(0);
        clickLin_waitTakeGoods(0);
        clickLin_finish(0);
        clickLin_refund(1);
    }

    /**
     * 0 shows the tab as unselected, with black text and the underline gone; any other value
     * selects it with red text and a visible underline. The other five clickLin_* methods apply
     * the same rule to their own tab.
     */
    private void clickLin_all(int flag) {
        if (flag == 0) {
            tv_all.setTextColor(getResources().getColor(R.color.black_text));
            view_all.setVisibility(View.GONE);
        } else {
            tv_all.setTextColor(getResources().getColor(R.color.red_title));
            view_all.setVisibility(View.VISIBLE);
        }
    }

    private void clickLin_waitPayMoney(int flag) {
        if (flag == 0) {
            tv_waitPayMoney.setTextColor(getResources().getColor(R.color.black_text));
            view_waitPayMoney.setVisibility(View.GONE);
        } else {
            tv_waitPayMoney.setTextColor(getResources().getColor(R.color.red_title));
            view_waitPayMoney.setVisibility(View.VISIBLE);
        }
    }

    private void clickLin_waitSendGoods(int flag) {
        if (flag == 0) {
            tv_waitSendGoods.setTextColor(getResources().getColor(R.color.black_text));
            view_waitSendGoods.setVisibility(View.GONE);
        } else {
            tv_waitSendGoods.setTextColor(getResources().getColor(R.color.red_title));
            view_waitSendGoods.setVisibility(View.VISIBLE);
        }
    }

    private void clickLin_waitTakeGoods(int flag) {
        if (flag == 0) {
            tv_waitTakeGoods.setTextColor(getResources().getColor(R.color.black_text));
            view_waitTakeGoods.setVisibility(View.GONE);
        } else {
            tv_waitTakeGoods.setTextColor(getResources().getColor(R.color.red_title));
            view_waitTakeGoods.setVisibility(View.VISIBLE);
        }
    }

    private void clickLin_finish(int flag) {
        if (flag == 0) {
            tv_finish.setTextColor(getResources().getColor(R.color.black_text));
            view_finish.setVisibility(View.GONE);
        } else {
            tv_finish.setTextColor(getResources().getColor(R.color.red_title));
            view_finish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styling only; the switch to the refund endpoint comes from onClick setting mStatus to 5.
     */
    private void clickLin_refund(int flag) {
        if (flag == 0) {
            tv_refund.setTextColor(getResources().getColor(R.color.black_text));
            view_refund.setVisibility(View.GONE);
        } else {
            tv_refund.setTextColor(getResources().getColor(R.color.red_title));
            view_refund.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On errCode 0, reloads the current tab from page 1 through the loader that matches mStatus,
     * then shows a success toast. A non-zero code shows a warning, and a null body does nothing.
     */
    public void deleteOrder(String orderNumber) {
        RetrofitHelper.deleteOrder(orderNumber, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean body = response.body();
                if (body != null) {
                    if (body.getErrCode() == 0) {
                        if (mStatus == 5) {
                            setRefundData(FIRST);
                        } else {
                            setListData(FIRST);
                        }
                        toast_success("删除成功");
                    } else {
                        toast_warn("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // Action failures use the negative message codes, which only toast, so the orders
                // already on screen stay visible.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    /**
     * Opens the detail screen with request code 87; onActivityResult reloads only when that
     * request returns with result code 94.
     */
    public void orderDetail(String orderNumber, int status) {
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("status", status);
        startActivityForResult(intent,87);
    }

    public void payOrder(String orderNumber) {
        RetrofitHelper.retopayWxOrder(orderNumber, new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean bean = response.body();
                // Only a body with errCode 0 and pay parameters builds a payment request; anything
                // else shows the failure dialog.
                if (bean != null && bean.getErrCode() == 0 && bean.getData().getPayParams() != null) {
                    //微信支付
                    WeiXinBean.DataBean.PayParamsBean paramsBean = bean.getData().getPayParams();
                    // Every field is copied from the server's parameters except packageValue and
                    // extData, which are fixed literals. The request goes out through the shared
                    // MainActivity.wxApi, and this method never sees the payment outcome.
                    PayReq request = new PayReq();
                    request.appId = paramsBean.getAppid();
                    request.partnerId = paramsBean.getPartnerid();
                    request.prepayId = paramsBean.getPrepayid();
                    request.nonceStr = paramsBean.getNoncestr();
                    request.timeStamp = paramsBean.getTimestamp();
                    request.packageValue = "Sign=WXPay";
                    request.sign = paramsBean.getSign();
                    request.extData = "app data"; // optional
                    MainActivity.wxApi.sendReq(request);
                } else {
                    dialog_warning("支付失败！");
                }
            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored, and the list stays as it is.
        if (requestCode == 87 && resultCode == 94) {
            if (mStatus == 5) {
                setRefundData(FIRST);
            } else {
                setListData(FIRST);
            }
        }
    }

    /**
     * On errCode 0, reloads through setListData with the current mStatus, then shows a toast; a
     * non-zero code shows an error toast, and a null body does nothing.
     */
    public void confirmOrder(String orderNumber) {
        RetrofitHelper.confirmTakeGood(orderNumber, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean body = response.body();
                if (body != null) {
                    if (body.getErrCode() == 0) {
                        setListData(FIRST);
                        toast_success("确认成功");
                    } else {
                        toast_error("确认失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(mServer);
                } else {
                    handler.sendEmptyMessage(mNetwork);
                }
            }
        });
    }

    public void refundOrder(String orderNumber) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Handler
    ///////////////////////////////////////////////////////////////////////////
    private final int Show = 0;
    /**
     * Codes 0 to 3 drive the full-page tip layout through showTipBigLayout; the negative codes
     * only toast and leave the list and tip unchanged.
     */
    private final int Network = 1;
    private final int Server = 2;
    private final int Show_NoData = 3;
    private final int mNetwork = -1;
    private final int mServer = -2;

    /**
     * Created while the activity is constructed, so it binds to the main thread's looper; loaders
     * post a code here rather than changing the tip layout themselves. Returning false lets
     * Handler go on to its own handleMessage, which does nothing since Handler is not subclassed
     * here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Tip mapping: Show_NoData passes 1, Show passes 0, Network passes 2 and Server
                // passes 3.
                case Show_NoData:
                    showTipBigLayout(1);
                    break;
                case Show:
                    showTipBigLayout(0);
                    break;
                case Network:
                    showTipBigLayout(2);
                    break;
                case Server:
                    showTipBigLayout(3);
                    break;
                case mNetwork:
                    toast_warn("网络不给力~请检查！");
                    break;
                case mServer:
                    toast_warn("服务器跑路了~");
                    break;
            }
            return false;
        }
    });
}
