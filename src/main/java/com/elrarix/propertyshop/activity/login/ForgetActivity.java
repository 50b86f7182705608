/*
 * Resets a password in two steps on one screen. First it requests an SMS code for a checked mobile
 * number, then it submits the mobile, the code and a confirmed new password. isQuering blocks the
 * code button from the start of a request until the countdown ends or the request fails. The
 * countdown runs on a worker thread that posts one TIMER message per second to the handler, which
 * updates the button on the main thread; onDestroy sets isInterrupted to end that loop. Network
 * and server problems are posted to the same handler as warning toasts.
 */
package com.elrarix.propertyshop.activity.login;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;//手机号码
    @BindView(R.id.edt_code)
    EditText edt_code;//验证码
    @BindView(R.id.btn_getCode)
    Button btn_getYZM;//获取验证码
    @BindView(R.id.edt_newPassword)
    EditText edt_newPassword;//新密码
    @BindView(R.id.edt_newTwoPassword)
    EditText edt_newTwoPassword;//新密码第二次输入
    @BindView(R.id.btn_check)
    Button btn_check;//确定

    /**
     * True while a code request or its countdown is running; queryCode returns at once while it is
     * set.
     */
    private boolean isQuering;
    /**
     * Message code for countdown ticks. It must differ from Network (1) and Server (2), since all
     * three share one handler.
     */
    private final static int TIMER = 12;
    private String phone = "";
    /**
     * Written on the main thread in onDestroy and read by the countdown thread, which is why it is
     * volatile.
     */
    private volatile boolean isInterrupted = false;
    private final int Network = 0x01;
    private final int Server = 0x02;
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
            case TIMER:
                // arg1 carries the seconds left. At 0 or below, the button's text, background and
                // color are restored and a new request is allowed.
                int num = message.arg1;
                if (num <= 0) {
                    btn_getYZM.setText("立即获取");
                    btn_getYZM.setBackgroundResource(R.drawable.btn_yzm_bg);
                    btn_getYZM.setTextColor(getResources().getColor(R.color.white));
                    isQuering = false;
                } else {
                    btn_getYZM.setText(num + "秒");
                }
                break;
        }
        return false;
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("忘记密码");
    }

    @Override
    protected void initView() {
        btn_getYZM.setOnClickListener(this);
        btn_check.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode://获取验证码
                queryCode();
                break;
            case R.id.btn_check://确定
                SoftkeyboardUtil.hideSoftKeyboard(this);
                String mMobile = edt_mobile.getText().toString().trim();
                String code = edt_code.getText().toString().trim();
                String newPassword = edt_newPassword.getText().toString().trim();
                String newTwoPassword = edt_newTwoPassword.getText().toString().trim();
                // The checks run in this order and stop at the first failure. Passwords are
                // trimmed before the 6-to-18 length check, so surrounding spaces do not count.
                if (mMobile.length() == 0) {
                    toast_warn("请输入手机号");
                } else if (code.length() == 0) {
                    toast_warn("请输入验证码");
                } else if (newPassword.length() < 6 || newPassword.length() > 18) {
                    toast_warn("请输入6-18位密码！");
                } else if (!newPassword.equals(newTwoPassword)) {
                    toast_warn("两次输入密码不一致！");
                } else {
                    setSubmit(mMobile, code, newPassword);
                }
                break;
        }
    }

    //提交新密码
    private void setSubmit(String mMobile, String code, String newPassword) {
        RetrofitHelper.forgetPwd(mMobile, code, newPassword, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult != null) {
                    if (mResult.getErrCode() == 0) {
                        toast_success("密码修改成功");
                        finish();
                    } else {
                        // A null server message turns into an empty toast through deleteNull.
                        toast_error(DataUtil.deleteNull(mResult.getMessage()));
                    }
                } else {
                    handler.sendEmptyMessage(Server);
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

    // 获取验证码
    private void queryCode() {
        // The flag is set before validation so rapid taps cannot start two requests; each
        // validation failure clears it again.
        if (isQuering) {
            return;
        }
        isQuering = true;
        phone = edt_mobile.getText().toString().trim();
        if (phone.length() == 0) {
            dialog_warning("请输入手机号！");
            isQuering = false;
            return;
        } else if (!DataUtil.isChinaPhoneLegal(phone)) {
            // The number must be 11 digits, start with 1, and have a second digit from 3 to 9.
            dialog_warning("手机号码格式不正确");
            isQuering = false;
            return;
        }
        btn_getYZM.setText("正在发送");
        RetrofitHelper.getSmsCode(phone, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult != null) {
                    if (mResult.getErrCode() == 0) {
                        // The countdown starts only if nothing cleared the flag while the request
                        // was in flight.
                        if (isQuering) {
                            countDown(60);
                        }
                    } else {
                        isQuering = false;
                        btn_getYZM.setText("立即获取");
                        toast_error(DataUtil.deleteNull(mResult.getMessage()));
                    }
                } else {
                    isQuering = false;
                    btn_getYZM.setText("立即获取");
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // After a failed call the button text is restored and the flag cleared, so the
                // user can try again.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                isQuering = false;
                btn_getYZM.setText("立即获取");
            }
        });
    }

    /**
     * With setTime 60, the worker sleeps one second per pass and posts 59, 58 ... 0 and then -1.
     * The button reads "59秒" down to "1秒" and is restored at 0, about 60 seconds after the code
     * was sent; the -1 tick repeats the reset.
     */
    private void countDown(final int setTime) {
        isQuering = true;
        btn_getYZM.setBackgroundResource(R.drawable.btn_yzm_bg);
        btn_getYZM.setTextColor(getResources().getColor(R.color.white));
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Cleared at each start so that an earlier stop signal does not end a new
                // countdown at once.
                isInterrupted = false;
                int time = setTime;
                while (time >= 0 && !isInterrupted) {
                    time--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the tick is still posted and the loop
                        // continues.
                        Log.e("threadException",
                                "thread interrupted when sleep", e);
                    }
                    Message msg = new Message();
                    msg.what = TIMER;
                    msg.arg1 = time;
                    handler.sendMessage(msg);
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker checks this only before each sleep, so at most one more tick may be posted
        // after the screen closes.
        isInterrupted = true;//停止倒计时
    }
}
