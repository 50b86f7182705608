/*
 * Shows one order's details and lets the buyer cancel it or pay for it again. The order number and
 * a status code arrive as intent extras. The status alone sets the header text and decides whether
 * the bottom action bar shows, while initData fetches the order and fills the other fields. The
 * two bottom buttons call the cancel and WeChat re-pay endpoints. Request failures and server
 * errors from all three calls become message codes on one Handler, which shows the matching toast
 * or dialog. An EventBus subscription is registered in initData and removed in onDestroy, and an
 * event with code 55 closes this screen and opens the order list.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.MyOrderDetailBean;
import com.elrarix.propertyshop.bean.WeiXinBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.DateUtil;
import com.elrarix.propertyshop.util.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_titleFlag)
    TextView tv_titleFlag;
    @BindView(R.id.rel_topWaitPay)
    RelativeLayout rel_topWaitPay;
    @BindView(R.id.tv_countdownTime)
    TextView tv_countdownTime; //待支付的倒计时

    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_orderFlag)
    TextView tv_orderFlag; //订单状态文字提示
    @BindView(R.id.img_shop)
    ImageView img_shop;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_totalNumber)
    TextView tv_totalNumber;
    @BindView(R.id.tv_shopCountPrice)
    TextView tv_shopCountPrice; //商品总价
    @BindView(R.id.tv_yunPrice)
    TextView tv_yunPrice;
    @BindView(R.id.tv_dJiFen)
    TextView tv_dJiFen; //使用积分

    @BindView(R.id.tv_sumMoney)
    TextView tv_sumMoney; //实付合计
    @BindView(R.id.tv_orderNum)
    TextView tv_orderNum;
    @BindView(R.id.tv_orderTime)
    TextView tv_orderTime;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_orderBeiZhu)
    TextView tv_orderBeiZhu;

    @BindView(R.id.btn_orderOne)
    TextView btn_orderOne;
    @BindView(R.id.btn_orderTwo)
    TextView btn_orderTwo;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;

    /**
     * Order key sent to all three requests. It is read from the "orderNumber" extra, and
     * getStringExtra returns null when that extra is absent, which replaces this empty default.
     */
    private String mOrderNumber = "";
    /**
     * Status code from the intent. Values 1 to 4 select a named state in initView; any other
     * value, including the default 0 when the extra is missing, falls to the after-sales text.
     */
    private int mStatus = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("订单详情");
        // The extras are read here, so initView, which branches on mStatus, relies on this method
        // having run before it.
        mOrderNumber = getIntent().getStringExtra("orderNumber");
        mStatus = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private Context context;

    @Override
    protected void initView() {
        context = this;
        btn_orderOne.setOnClickListener(this);
        btn_orderTwo.setOnClickListener(this);

        if (mStatus == 1) { //待付款
            tv_titleFlag.setText("待付款");
            tv_orderFlag.setText("待付款");
            // Only status 1 shows the bottom bar holding the cancel and pay buttons; every other
            // status hides it, so neither action can be reached.
            lin_bottom.setVisibility(View.VISIBLE);
        } else if (mStatus == 2) { //待发货
            tv_titleFlag.setText("待发货");
            tv_orderFlag.setText("待发货");
            lin_bottom.setVisibility(View.GONE);
        } else if (mStatus == 3) { //待收货
            tv_titleFlag.setText("待收货");
            tv_orderFlag.setText("待收货");
            lin_bottom.setVisibility(View.GONE);
        } else if (mStatus == 4) { //已完成
            tv_titleFlag.setText("已完成");
            tv_orderFlag.setText("已完成");
            lin_bottom.setVisibility(View.GONE);
        } else {
            tv_titleFlag.setText("售后处理中");
            tv_orderFlag.setText("售后处理中");
            lin_bottom.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // Registered before the request so the subscriber is live for the whole screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        RetrofitHelper.getMyOrderDetail(mOrderNumber, new Callback<MyOrderDetailBean>() {
            @Override
            public void onResponse(Call<MyOrderDetailBean> call, Response<MyOrderDetailBean> response) {
                MyOrderDetailBean bean = response.body();
                // Retrofit returns a null body for non-2xx replies, and then the screen stays
                // unfilled with no message; a non-zero errCode shows the server toast instead.
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        MyOrderDetailBean.DataBean dataBean = bean.getData();

                        tv_userName.setText(dataBean.getPerson());
                        tv_mobile.setText(dataBean.getPhone());
                        tv_address.setText(dataBean.getAddress());

                        String imageUrl;
                        // Goods type 1 stores a complete image URL; any other type stores a path
                        // that is appended to a fixed image host.
                        if (dataBean.getGoods_type() == 1) {
                            imageUrl = DataUtil.deleteNull(dataBean.getWhiteImage());
                        } else {
                            imageUrl = "http://shop-images.example/" + DataUtil.deleteNull(dataBean.getWhiteImage());
                        }
                        // The same placeholder drawable is shown while loading and when the load
                        // fails.
                        Glide.with(mActivity).load(imageUrl).apply(new RequestOptions().placeholder(R.mipmap.load_small_bg).error(R.mipmap.load_small_bg)).into(img_shop);
                        tv_shopName.setText(dataBean.getSkuName());
                        tv_price.setText("¥" + dataBean.getLowestPrice());
                        tv_number.setText("x" + dataBean.getNum());

                        tv_totalNumber.setText("共" + dataBean.getNum() + "件，总计：");
                        tv_totalPrice.setText("¥ " + dataBean.getPrice());
                        // The total line and the goods subtotal both show getPrice. Delivery gets
                        // a plus sign and points a minus sign, and the paid total is taken from
                        // getActual_price as sent, not computed here.
                        tv_shopCountPrice.setText(dataBean.getPrice());
                        tv_yunPrice.setText("+" + dataBean.getPaydelivery());
                        tv_dJiFen.setText("-" + dataBean.getIntegral());
                        tv_sumMoney.setText(dataBean.getActual_price());

                        tv_orderNum.setText(dataBean.getOrdernumber());
                        tv_orderTime.setText(DateUtil.timeDate(dataBean.getTime()));

                        // Pay method 1 is labelled WeChat and 2 balance; any other value leaves
                        // the label blank.
                        if (dataBean.getPay_method() == 1) {
                            tv_payType.setText("微信");
                        } else if (dataBean.getPay_method() == 2) {
                            tv_payType.setText("余额");
                        } else {
                            tv_payType.setText("");
                        }
                        tv_payTime.setText(DateUtil.timeDate(dataBean.getPay_time()));

                        tv_orderBeiZhu.setText("");

                    } else {
                        handler.sendEmptyMessage(Server);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyOrderDetailBean> call, Throwable t) {
                // When the device is online the failure is blamed on the server, otherwise on the
                // network; each case becomes a Handler message code.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the UI calls inside are allowed. Only code 55 acts: it
     * opens MyOrderActivity with model 2, shows a success toast and closes this screen. Other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 55) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.putExtra("model", 2);
            startActivity(intent);
            toast_success("支付成功");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // btn_orderOne cancels the order and btn_orderTwo starts a WeChat payment for the same
        // order number.
        switch (view.getId()) {
            case R.id.btn_orderOne:
                cancelOrder();
                break;
            case R.id.btn_orderTwo:
                wxPay();
                break;
        }
    }

    /**
     * Asks the server to issue WeChat payment parameters again for this order and passes them to
     * the WeChat SDK. A null body, a non-zero errCode or missing payParams each show the
     * payment-failed dialog, and request failures split into server or network toasts.
     */
    private void wxPay() {
        RetrofitHelper.retopayWxOrder(mOrderNumber, new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        if (bean.getData().getPayParams() != null) {
                            //微信支付
                            WeiXinBean.DataBean.PayParamsBean paramsBean = bean.getData().getPayParams();
                            PayReq request = new PayReq();
                            request.appId = paramsBean.getAppid();
                            request.partnerId = paramsBean.getPartnerid();
                            request.prepayId = paramsBean.getPrepayid();
                            request.nonceStr = paramsBean.getNoncestr();
                            request.timeStamp = paramsBean.getTimestamp();
                            // WeChat app payment expects this fixed package value. The other
                            // fields, the sign included, are copied unchanged from the server so
                            // that they match what was signed.
                            request.packageValue = "Sign=WXPay";
                            request.sign = paramsBean.getSign();
                            request.extData = "app data"; // optional
                            // sendReq only hands the request to the WeChat app through the shared
                            // api object on MainActivity; no payment result comes back into this
                            // method.
                            MainActivity.wxApi.sendReq(request);
                        } else {
                            handler.sendEmptyMessage(Fail);
                        }
                    } else {
                        handler.sendEmptyMessage(Fail);
                    }
                } else {
                    handler.sendEmptyMessage(Fail);
                }
            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                if (InternetUtils.isConn(context)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Asks the server to cancel this order. On errCode 0 it sets result code 94 for the launching
     * activity, shows a toast and finishes. A non-zero errCode shows a warning and a null body
     * does nothing. The countdown also calls this method when it reaches zero.
     */
    public void cancelOrder() {
        RetrofitHelper.cancelOrder(mOrderNumber, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        setResult(94);
                        toast_success("取消成功");
                        finish();
                    } else {
                        toast_warn("取消失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    //-----------------------------------倒计时API-----------------------------------

    private void setDownTime(long millisInFuture) {
        // Ticks every 1000 ms and rewrites the countdown text from the remaining milliseconds; at
        // zero it cancels the order and shows all zeros.
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_countdownTime.setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                cancelOrder();
                tv_countdownTime.setText("00:00:00");
            }
        };
        // timerStart does nothing while timer is null, so the timer must be assigned before this
        // call.
        timerStart();
    }

    /**
     * Kept in a field so that onDestroy can cancel it; otherwise a running timer would keep
     * ticking and could cancel the order after the screen has gone.
     */
    private CountDownTimer timer;

    /**
     * Turns milliseconds into hours : minutes : seconds, with a space on each side of every colon
     * and a leading 0 on values under 10. For example, 3,725,000 ms gives 3725 s and 62 minutes,
     * which is above 60, so hour is 1, minute is 125,000 / 60,000 = 2 and second is 5, giving "01
     * : 02 : 05".
     */
    public String formatTime(long mss) {
        long s = mss / 1000;//秒
        long time = s / 60L; //分
        String data = "";
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        if (time > 60) { //  总分钟超过一个小时   时：分：秒
            long hour = time / 60L; // 时
            // Minute and second come from the raw milliseconds by remainder, so they wrap at 60,
            // while hour comes from the whole minute count.
            long minute = mss % 3600000 / 1000 / 60; //分
            long second = mss % 60000 / 1000;//秒
            if (hour < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        data = 0 + hourStr + hour + " : " + 0 + minuteStr + minute + " : " + 0 + secondStr + second;
                    } else {
                        data = 0 + hourStr + hour + " : " + 0 + minuteStr + minute + " : " + second + secondStr;
                    }
                } else {
                    if (second < 10) {
                        data = 0 + hourStr + hour + " : " + minute + " : " + 0 + second + secondStr;
                    } else {
                        data = 0 + hourStr + hour + " : " + minute + " : " + second + secondStr;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        data = hour + " : " + 0 + minuteStr + minute + " : " + 0 + secondStr + second;
                    } else {
                        data = hour + " : " + 0 + minuteStr + minute + " : " + second + secondStr;
                    }
                } else {
                    if (second < 10) {
                        data = hour + " : " + minute + " : " + 0 + secondStr + second;
                    } else {
                        data = hour + " : " + minute + " : " + second + secondStr;
                    }
                }
            }
        } else {
            // When the total minutes do not exceed 60, the hour part is the literal 00 and minutes
            // are used whole. For example, 125,000 ms gives 2 minutes and 5 seconds, so "00 : 02 :
            // 05".
            long second = s % 60;//秒
            if (time < 10) {
                if (second < 10) {
                    data = "00 : " + 0 + minuteStr + time + " : " + 0 + secondStr + second;
                } else {
                    data = "00 : " + 0 + minuteStr + time + " : " + second + secondStr;
                }
            } else {
                if (second < 10) {
                    data = "00 : " + time + " : " + 0 + secondStr + second;
                } else {
                    data = "00 : " + time + " : " + second + secondStr;
                }
            }
        }
        return data;
    }

    /**
     * The null check lets this run before a timer exists or after onDestroy has cleared it.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Restarting a CountDownTimer begins again from its full starting duration.
     */
    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    //------------------------------------------------
    private final int Network = 1;
    private final int Server = 2;
    private final int Fail = 7;
    /**
     * Message codes are Network 1 and Server 2, which show toasts, and Fail 7, which shows a
     * warning dialog. The Handler is built without a Looper, so it uses the looper of the thread
     * that creates the activity. Returning false lets the Handler's own handleMessage run after
     * this callback.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路了~");
                break;
            case Fail:
                dialog_warning("支付失败！");
                break;
        }
        return false;
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps it from ticking against destroyed views or calling
        // cancelOrder after the screen has gone; unregistering stops EventBus from delivering to
        // this activity.
        timerCancel();
        timer = null;
        EventBus.getDefault().unregister(this);
    }
}
