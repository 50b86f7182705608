/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, types
 * the code and submits both, and on success the screen opens RegisterNextActivity with the number.
 * Two text watchers keep the submit button enabled only while the number has 11 characters and the
 * code at least 4. Requesting a code sets isQuering, which blocks repeat requests until the
 * request fails or a background countdown reaches zero. The countdown thread and the network
 * callbacks both report through one handler on the main thread, and onDestroy stops the countdown
 * loop through isInterrupted.
 */
package com.elrarix.propertyshop.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the most recently set-up instance so RegisterNextActivity can finish this screen after
     * a successful registration.
     */
    public static RegisterActivity instance;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;//手机号码
    @BindView(R.id.edt_code)
    EditText edt_code;//验证码
    @BindView(R.id.btn_getYZM)
    Button btn_getYZM;//获取验证码
    @BindView(R.id.btn_xieYi)
    TextView btn_xieYi;//协议
    @BindView(R.id.btn_ok)
    Button btn_ok;//注册
    @BindView(R.id.btn_login)
    Button btn_login;//立即登录
    @BindView(R.id.checkbox_select)
    CheckBox checkbox_select;//用户服务协议和隐私政策是否勾选


    /**
     * True from a code request until it fails or the countdown ends; queryCode returns early while
     * it is set, so only one request or countdown runs at a time.
     */
    private boolean isQuering;
    /**
     * Message type for a countdown tick, with arg1 carrying the seconds left; it only has to
     * differ from Network and Server.
     */
    private final static  int TIMER=12;
    private String phone = "";
    /**
     * Written by onDestroy on the main thread and read by the countdown thread on every loop pass,
     * hence volatile so the worker sees the change.
     */
    private volatile boolean isInterrupted = false;
    private final int Network = 0x01;
    private final int Server = 0x02;
    /**
     * Built during construction on the main thread, so it runs there; countdown ticks from the
     * worker thread and error reports from callbacks update views only here.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what){
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
            case TIMER:
                int num = message.arg1;
                // With countDown(60) the ticks carry 59 down to 0 and then -1, because the loop
                // decrements before each send while time >= 0; the button resets at the 0 tick,
                // about 60 seconds in, and again one second later.
                if (num <= 0) {
                    btn_getYZM.setText("立即获取");
                    btn_getYZM.setBackgroundResource(R.drawable.btn_yzm_bg);
                    btn_getYZM.setTextColor(getResources().getColor(R.color.white));
                    isQuering = false;
                } else {
                    btn_getYZM.setText(num+"秒");
                }
                break;
        }
        return false;
    });
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        instance=this;
    }
    @Override
    protected void initData() {
        btn_getYZM.setOnClickListener(this);
        btn_xieYi.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        //输入手机号码的监听
        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 trimmed characters for the number and at least 4 for the code; for
                // example 11 digits with a 3-digit code keeps the disabled background.
                if (edt_mobile.getText().toString().trim().length()==11){
                    if (edt_code.getText().toString().trim().length()>= 4){
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_bg));
                        btn_ok.setEnabled(true);
                    }else {
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                        btn_ok.setEnabled(false);
                    }
                }else {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                    btn_ok.setEnabled(false);
                }
            }
        });
        //验证码的监听
        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the mobile watcher so the button state is correct whichever field
                // changed last.
                if (edt_code.getText().toString().trim().length()>= 4){
                    if (edt_mobile.getText().toString().trim().length()==11){
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_bg));
                        btn_ok.setEnabled(true);
                    }else {
                        btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                        btn_ok.setEnabled(false);
                    }
                }else {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                    btn_ok.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getYZM://获取验证码
                queryCode();
                break;
            case R.id.btn_xieYi://查看 用户服务协议和隐私政策
                startActivity(XieyiActivity.class);
                break;
            case R.id.btn_ok://注册
                SoftkeyboardUtil.hideSoftKeyboard(this);
                String mMobile = edt_mobile.getText().toString().trim();
                String code = edt_code.getText().toString().trim();
                // Empty fields are rechecked here, and the agreement checkbox is checked only at
                // click time, since the watchers do not look at it.
                if (mMobile.length()==0){
                    toast_warn("请输入手机号");
                }else if (code.length()==0){
                    toast_warn("请输入验证码");
                }else if (!checkbox_select.isChecked()){
                    toast_warn("请勾选用户协议和隐私政策！");
                }else {
                    setSubmit(mMobile,code);
                }
                break;
            case R.id.btn_login://立即登录
                startActivity(PasswordLoginActivity.class);
                // Finishing leaves this screen instead of keeping it under the password login
                // page.
                finish();
                break;
        }
    }
    //提交手机号码和验证码
    private void setSubmit(String mMobile, String code) {
        // On errCode 0 it opens the password step with the number, leaving this screen open for
        // RegisterNextActivity to finish later; a nonzero code shows the server's message, while a
        // null body or a failed call goes through the handler as Server when a connection exists
        // and Network otherwise.
        RetrofitHelper.submitSmsCode(mMobile, code, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult!=null){
                    if (mResult.getErrCode()==0){
                        Intent intent =new Intent(mActivity, RegisterNextActivity.class);
                        intent.putExtra("mobile",mMobile);
                        startActivity(intent);
                    }else {
                        Toasty.warning(mActivity,DataUtil.deleteNull(mResult.getMessage()),Toast.LENGTH_SHORT,true).show();
                    }
                }else {
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    // 获取验证码
    private void queryCode() {
        // Ignores taps while a request or countdown is already running.
        if (isQuering) {
            return;
        }
        isQuering = true;
        phone = edt_mobile.getText().toString().trim();
        if (phone.length()==0){
            dialog_warning("请输入手机号！");
            // Validation failures clear the flag again so the user can retry at once.
            isQuering = false;
            return;
        }else if (!DataUtil.isChinaPhoneLegal(phone)){
            dialog_warning("手机号码格式不正确");
            isQuering = false;
            return;
        }
        btn_getYZM.setText("正在发送");
        RetrofitHelper.getSmsCode(phone, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult!=null){
                    if (mResult.getErrCode()==0){
                        // Starts the 60-second countdown only if the flag is still set when the
                        // reply arrives.
                        if (isQuering) {
                            countDown(60);
                        }
                    }else {
                        isQuering = false;
                        btn_getYZM.setText("立即获取");
                        toast_error(DataUtil.deleteNull(mResult.getMessage()));
                    }
                }else {
                    isQuering = false;
                    btn_getYZM.setText("立即获取");
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else {
                    handler.sendEmptyMessage(Network);
                }
                // Clearing the flag and restoring the label lets the user request again right
                // away.
                isQuering = false;
                btn_getYZM.setText("立即获取");
            }
        });
    }
    /**
     * Counts down on a new thread that sleeps one second per tick and posts TIMER messages,
     * leaving all view work to the handler. An interrupt during sleep is only logged; the loop
     * ends only when time drops below 0 or isInterrupted is set.
     */
    private void countDown(final int setTime) {
        isQuering = true;
        btn_getYZM.setBackgroundResource(R.drawable.btn_yzm_bg);
        btn_getYZM.setTextColor(getResources().getColor(R.color.white));
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isInterrupted = false;
                int time = setTime;
                while (time >= 0 && !isInterrupted) {
                    time--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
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
        // Ends the countdown loop after its current sleep; the thread may still post one more
        // tick.
        isInterrupted = true;//停止倒计时
    }
}
