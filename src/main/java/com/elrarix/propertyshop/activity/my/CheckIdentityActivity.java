/*
 * Verifies a phone number by SMS code before a password reset. queryCode asks the server to send a
 * code; on success, countDown starts a background thread that posts one TIMER message per second
 * to the handler, which relabels the button on the main thread. isQuering blocks new code requests
 * from the first tap until the countdown reaches zero or the request fails. The next button sends
 * the number and code with submitSmsCode; if the server accepts them, it opens
 * ChangePasswordActivity with both as extras and finishes. onDestroy sets isInterrupted so the
 * counting thread stops.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Intent;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIdentityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.btn_noCode)
    Button btn_noCode;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_identity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("验证身份");
    }

    @Override
    protected void initView() {
        btn_getCode.setOnClickListener(this);
        btn_noCode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                queryCode();
                break;
            case R.id.btn_noCode:

                break;
            case R.id.btn_next:
                // Only emptiness is checked on submit. The number's format is checked only when a
                // code is requested.
                String mMobile = edt_mobile.getText().toString().trim();
                String code = edt_code.getText().toString().trim();
                if (mMobile.length() == 0) {
                    toast_warn("请输入手机号");
                } else if (code.length() == 0) {
                    toast_warn("请输入验证码");
                } else {
                    setSubmit(mMobile, code);
                }
                break;
        }
    }

    //提交手机号码和验证码
    private void setSubmit(String mMobile, String code) {
        RetrofitHelper.submitSmsCode(mMobile, code, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult != null) {
                    // The number and code are forwarded because ChangePasswordActivity reads them
                    // back as the "mobile" and "code" extras for forgetPwd. Finishing here means
                    // leaving that screen skips this one.
                    if (mResult.getErrCode() == 0) {
                        Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
                        intent.putExtra("mobile", mMobile);
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();
                    } else {
                        toast_warn(DataUtil.deleteNull(mResult.getMessage()));
                    }
                } else {
                    onFailure(call, null);//服务器出错 同请求失败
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
        // This is the re-entry guard. A tap while a request is in flight or the countdown is
        // running returns here, so there is at most one code request and one timer at a time.
        if (isQuering) {
            return;
        }
        // The flag is set before validation, so each early return below must clear it again;
        // otherwise the button would stay locked.
        isQuering = true;
        phone = edt_mobile.getText().toString().trim();
        if (phone.length() == 0) {
            dialog_warning("请输入手机号！");
            isQuering = false;
            return;
        } else if (!DataUtil.isChinaPhoneLegal(phone)) {
            dialog_warning("手机号码格式不正确");
            isQuering = false;
            return;
        }
        // The button shows a sending label until the response either starts the countdown or
        // restores the original text.
        btn_getCode.setText("正在发送");
        RetrofitHelper.getSmsCode(phone, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult != null) {
                    if (mResult.getErrCode() == 0) {
                        if (isQuering) {
                            countDown(60);
                        }
                    } else {
                        isQuering = false;
                        btn_getCode.setText("立即获取");
                        toast_error(DataUtil.deleteNull(mResult.getMessage()));
                    }
                } else {
                    // An empty body goes through onFailure, which also clears isQuering and
                    // restores the button text so that a new code can be requested.
                    onFailure(call, null);//服务器出错 同请求失败 恢复可获取
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
                isQuering = false;
                btn_getCode.setText("立即获取");
            }
        });
    }

    /**
     * The thread decrements before it sleeps. With setTime 60, it posts 59, 58, … 1, then 0 about
     * 60 seconds after the start, then -1, one value per second. Both the 0 and the -1 messages
     * take the handler's reset branch.
     */
    private void countDown(final int setTime) {
        // The guard is set again here so that it holds for the whole countdown, separate from the
        // request phase in queryCode.
        isQuering = true;
        btn_getCode.setBackgroundResource(R.drawable.btn_yzm_bg);
        btn_getCode.setTextColor(getResources().getColor(R.color.white));
        new Thread(() -> {
            // The stop flag is reset when the thread starts, so an earlier stop doesn't end this
            // countdown. The flag is volatile, so the write in onDestroy is seen by this thread.
            isInterrupted = false;
            int time = setTime;
            // The stop flag is read once per second, before each decrement and sleep.
            while (time >= 0 && !isInterrupted) {
                time--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short and is logged. The loop keeps
                    // counting.
                    Log.e("threadException", "thread interrupted when sleep", e);
                }
                // arg1 carries the remaining seconds. The button is changed through the handler
                // rather than here, because widgets must be touched on the main thread, not on
                // this worker thread.
                Message msg = new Message();
                msg.what = TIMER;
                msg.arg1 = time;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * isQuering is read and written by the click path, the request callbacks and the TIMER branch
     * of the handler.
     */
    private boolean isQuering;
    /**
     * TIMER is 12, which is distinct from Network (1) and Server (2), so the handler's switch can
     * tell countdown ticks apart from error messages.
     */
    private final static int TIMER = 12;
    /**
     * phone keeps the number a code was last requested for. Submitting reads edt_mobile again
     * rather than this field.
     */
    private String phone = "";
    private volatile boolean isInterrupted = false;

    @Override
    protected void onDestroy() {
        // Setting the flag before super.onDestroy stops the counting thread at its next check.
        isInterrupted = true;//页面关闭 停止倒计时
        super.onDestroy();
    }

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
                int num = message.arg1;
                // At zero or below, the button's text, background and text colour are restored and
                // the guard is cleared, so a new code can be requested.
                if (num <= 0) {
                    btn_getCode.setText("立即获取");
                    btn_getCode.setBackgroundResource(R.drawable.btn_yzm_bg);
                    btn_getCode.setTextColor(getResources().getColor(R.color.white));
                    isQuering = false;
                } else {
                    // For example, arg1 30 shows "30秒".
                    btn_getCode.setText(num + "秒");
                }
                break;
        }
        return false;
    });
}
