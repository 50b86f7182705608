/*
 * Password-login screen that checks input live, sends the credentials and stores the session the
 * server returns. initView opens the user_info preferences and wires the click listener. It also
 * adds two text watchers that keep the login button enabled only while both fields are valid. A
 * login click validates again, shows a loading dialog and calls setLogin. setLogin passes the
 * credentials to RetrofitHelper.toLogin, and its callback either stores the token data and
 * finishes with result 91 and an EventBus event, or reports an error. Errors reach the user as
 * toasts or dialogs through the handler's message codes, or as a direct toast of the server
 * message.
 */
package com.elrarix.propertyshop.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.LoginBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.LoadingDialog;
import com.elrarix.propertyshop.util.MessageEvent;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordLoginActivity extends BaseActivity implements View.OnClickListener {


    private final String TAG="PasswordLoginActivity";
    /**
     * Message codes for the handler: 1 is a network failure, 2 a server failure or empty response,
     * 3 a success code with no data.
     */
    private final int Network = 1;
    private final int Server = 2;
    private final int Fail = 3;
    /**
     * The private user_info preferences, assigned in initView; the login callback writes the
     * refresh token into them.
     */
    public SharedPreferences userInfo;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btn_messageLogin)
    Button btn_messageLogin;
    @BindView(R.id.btn_forgetPassword)
    Button btn_forgetPassword;
    @BindView(R.id.btn_xieYi)
    Button btn_xieYi;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.img_weiXin)
    ImageView img_weiXin;
    @BindView(R.id.img_weiBo)
    ImageView img_weiBo;
    @BindView(R.id.img_qq)
    ImageView img_qq;
    @BindView(R.id.checkbox_select)
    CheckBox checkbox_select;
    /**
     * The handler is built in a field initializer, so it uses the looper of the thread that
     * creates the activity. Callbacks can post codes to it, and the warnings are shown from that
     * thread. Returning false lets Handler's own handleMessage also receive the message.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
            case Fail:
                dialog_warning("登陆失败！");
                break;
        }
        return false;
    });
    /**
     * Set on each valid login click so that removeDialog can close the dialog the network callback
     * was waiting on.
     */
    private LoadingDialog dialog;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("密码登录");
    }

    @Override
    protected void initView() {
        context = this;
        userInfo = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        btn_messageLogin.setOnClickListener(this);
        btn_forgetPassword.setOnClickListener(this);
        btn_xieYi.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        img_weiXin.setOnClickListener(this);
        img_weiBo.setOnClickListener(this);
        img_qq.setOnClickListener(this);

        // Both watchers apply the same rule: the login button is enabled only when the trimmed
        // mobile is exactly 11 characters and the trimmed password is 6 to 18 characters. Edits to
        // either field therefore re-check both.
        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: an 11-character mobile with a 5-character password stays disabled, and
                // a 6-character password enables the button; a 10-character mobile disables it
                // whatever the password.
                if (edt_mobile.getText().toString().trim().length() == 11) {
                    String newPsw = edt_password.getText().toString().trim();
                    if (newPsw.length() < 6 || newPsw.length() > 18) {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                        btn_login.setEnabled(false);
                    } else {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_bg));
                        btn_login.setEnabled(true);
                    }
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                    btn_login.setEnabled(false);
                }
            }
        });
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPsw = edt_password.getText().toString().trim();
                // The password length is tested first here. An 18-character password passes but a
                // 19-character one disables the button, even with a valid mobile.
                if (newPsw.length() < 6 || newPsw.length() > 18) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                    btn_login.setEnabled(false);
                } else {
                    if (edt_mobile.getText().toString().trim().length() == 11) {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_bg));
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_no_bg));
                        btn_login.setEnabled(false);
                    }


                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to SMS login or register finishes this screen, so those replace it.
            // Forgot-password and agreement open on top and return here.
            case R.id.btn_messageLogin:
                startActivity(MessageLoginActivity.class);
                finish();
                break;
            case R.id.btn_forgetPassword:
                startActivity(ForgetActivity.class);
                break;
            case R.id.btn_xieYi:
                startActivity(XieyiActivity.class);
                break;
            case R.id.btn_register:
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.btn_login:
                // The keyboard is hidden before validation so the toasts and the loading dialog
                // are not covered.
                SoftkeyboardUtil.hideSoftKeyboard(this);
                String userName = edt_mobile.getText().toString().trim();
                String passWord = edt_password.getText().toString().trim();
                // Empty fields are checked after trimming, so whitespace-only input counts as
                // empty.
                if (userName.length() == 0) {
                    toast_warn("请输入手机号");
                    return;
                }
                if (passWord.length() == 0) {
                    toast_warn("请输入密码");
                    return;
                }
                // The agreement box must be ticked; login stops with a warning before any dialog
                // is shown or request is made.
                if (!checkbox_select.isChecked()) {
                    toast_warn("请勾选用户协议和隐私政策！");
                    return;
                }
                // A new dialog is made on each attempt and stored in the field that removeDialog
                // closes.
                dialog=new LoadingDialog(mActivity);
                dialog.ShowLoadingDialog("正在登录...");
                setLogin(userName, passWord);
                break;
        }

    }

    //登陆接口
    private void setLogin(String mobile, String password) {
        // Four outcomes: a null body posts Server; error code 0 with no data posts Fail; error
        // code 0 with data stores the session and finishes; any other error code shows the
        // server's message as a warning toast.
        RetrofitHelper.toLogin(mobile, password, new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean loginBean = response.body();
                // The dialog is closed before any branch, so every response path, success or
                // error, removes it.
                removeDialog();
                if (loginBean != null) {
                    if (loginBean.getErrCode() == 0) {
                        if (loginBean.getData() == null) {
                            handler.sendEmptyMessage(Fail);
                        } else {
                            LoginBean.DataBean dataBean = loginBean.getData();
                            //设置token
                            MyApplication.token = dataBean.getToken();
                            MyApplication myApplication = (MyApplication) getApplication();
                            myApplication.setExpiredAt(dataBean.getExpires_in());
                            myApplication.setRefreshToken(dataBean.getRefresh_token());
                            SharedPreferences.Editor editor = userInfo.edit();
                            editor.putString("refreshToken", dataBean.getRefresh_token());
                            // commit writes the refresh token to storage synchronously before the
                            // result is set and the screen closes.
                            editor.commit();
                            // Result code 91 reaches a caller that started this screen for a
                            // result, and the MessageEvent with code 1 and "passwordLogin" goes to
                            // EventBus subscribers.
                            setResult(91);
                            EventBus.getDefault().post(new MessageEvent(1,"passwordLogin"));
                            finish();
                        }
                    } else {
                        Toasty.warning(mActivity, DataUtil.deleteNull(loginBean.getMessage()), Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                removeDialog();
                // When the call fails, InternetUtils.isConn decides the message: with a connection
                // the failure is reported as a server problem, otherwise as a network problem.
                if (InternetUtils.isConn(mActivity)) {
                    //服务器错误
                    handler.sendEmptyMessage(Server);
                } else {
                    //网络不给力
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }
    private void removeDialog() {
        // dialog is null until the first valid login click, so the guard avoids closing a dialog
        // that was never made.
        if (dialog != null) {
            dialog.removeDialog();
        }
    }
}
