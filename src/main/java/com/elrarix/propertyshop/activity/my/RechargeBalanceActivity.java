/*
 * Tops up the user's balance through WeChat pay. Either button reads the amount, rejects empty
 * input, and calls rechargeBalance. Its server response supplies parameters that become a PayReq,
 * sent through MainActivity.wxApi. The payment result does not come back through that call. It
 * arrives later as an EventBus MessageEvent, and code 55 shows success and closes the screen.
 * Registration in initData and unregistration in onDestroy tie that subscription to the activity's
 * lifetime.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.WeiXinBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 充值余额
 */
public class RechargeBalanceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_money)
    EditText edt_money;
    @BindView(R.id.btn_zhiFuBao)
    Button btn_zhiFuBao;
    @BindView(R.id.btn_wx)
    Button btn_wx;
    private final int Network = 1;
    private final int Server = 2;
    /**
     * Fail covers every rejected response: a null body, a non-zero error code, or missing pay
     * parameters. It shows a dialog rather than a toast.
     */
    private final int Fail = 7;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("充值");
    }

    @Override
    protected void initView() {
        btn_zhiFuBao.setOnClickListener(this);
        btn_wx.setOnClickListener(this);
    }

    private void rechargeBalance(String money) {
        // The amount is sent as the trimmed text the user typed; it is not parsed or range-checked
        // here.
        RetrofitHelper.rechargeBalance(money, new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean wxResBean = response.body();
                if (wxResBean != null) {
                    if (wxResBean.getErrCode() == 0) {
                        WeiXinBean.DataBean.PayParamsBean payParams = wxResBean.getData().getPayParams();
                        // With errCode 0 but no payParams, the user sees the failure dialog and no
                        // payment is launched.
                        if (payParams != null) {
                            PayReq request = new PayReq();
                            request.appId = payParams.getAppid();
                            request.partnerId = payParams.getPartnerid();
                            request.prepayId = payParams.getPrepayid();
                            request.nonceStr = payParams.getNoncestr();
                            request.timeStamp = payParams.getTimestamp();
                            // This literal is fixed rather than taken from the server, unlike
                            // every other PayReq field.
                            request.packageValue = "Sign=WXPay";
                            request.sign = payParams.getSign();
                            request.extData = "app data";
                            // Sending the request only hands off to WeChat; success is reported
                            // later through onMessageEvent.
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
                // For example, a timeout while connected posts Server, and no connection posts
                // Network.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Registering here means payment events are received only after initData has run.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Only code 55 is handled; other MessageEvent codes posted on the bus are ignored by this
        // screen.
        if (message.getCode() == 55) {
            toast_success("支付成功");
            finish();
        }
    }

    private Handler handler = new Handler(msg -> {
        // Codes outside the three constants match no case and show nothing.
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
    public void onClick(View v) {
        String money;
        // Both buttons run the same steps. For example, input "  50 " is trimmed to "50" and sent,
        // while whitespace-only input trims to empty and shows the warning dialog.
        switch (v.getId()) {
            case R.id.btn_zhiFuBao:
                money = edt_money.getText().toString().trim();
                if (money.length() == 0) {
                    dialog_warning("请输入充值金额！");
                } else {
                    rechargeBalance(money);
                }
                break;
            case R.id.btn_wx:
                money = edt_money.getText().toString().trim();
                if (money.length() == 0) {
                    dialog_warning("请输入充值金额！");
                } else {
                    rechargeBalance(money);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_balance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity; it pairs with the
        // register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
