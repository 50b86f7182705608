/*
 * Runs the second registration step: it sets a password for the number passed from
 * RegisterActivity in the "mobile" extra and registers the account. Watchers enable the confirm
 * button only while both fields hold 6 to 18 trimmed characters; the click then requires the two
 * to match, shows a loading dialog and calls toRegister. On success with data, the token, expiry
 * and refresh token go into MyApplication, and the refresh token also goes into the user_info
 * preferences. After that an EventBus event is posted and both registration screens finish.
 */
package com.elrarix.propertyshop.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 注册页面【立即注册】-设置新密码
 */
public class RegisterNextActivity extends BaseActivity {
    @BindView(R.id.edt_newPassword)
    EditText edt_newPassword;//密码
    @BindView(R.id.edt_newTwoPassword)
    EditText edt_newTwoPassword;//密码第二次输入
    @BindView(R.id.btn_ok)
    Button btn_ok;//确定设定密码

    public SharedPreferences userInfo;
    private String mobile="";//接收上一个界面传的手机号码
    private LoadingDialog dialog;//等待对话框
    private final int Network = 0x01;
    private final int Server = 0x02;
    private final int Fail = 0x03;
    private Handler handler = new Handler(message -> {
        switch (message.what){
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
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("设置新密码");
        // getStringExtra returns null when the extra is absent, so mobile is then null rather than
        // empty.
        mobile=getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Opened before any submit so setSubmit can store the refresh token.
        userInfo=getSharedPreferences("user_info", Context.MODE_PRIVATE);
        edt_newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword=edt_newPassword.getText().toString().trim();
                // The range 6–18 is inclusive; for example 5 or 19 characters keeps the button
                // disabled.
                if (newPassword.length()>=6&&newPassword.length()<=18){
                    String newTwoPassword=edt_newTwoPassword.getText().toString().trim();
                    if (newTwoPassword.length()>=6&&newTwoPassword.length()<=18){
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
        edt_newTwoPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newTwoPassword=edt_newTwoPassword.getText().toString().trim();
                if (newTwoPassword.length()>=6&&newTwoPassword.length()<=18){
                    String newPassword=edt_newPassword.getText().toString().trim();
                    if (newPassword.length()>=6&&newPassword.length()<=18){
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
        btn_ok.setOnClickListener(v -> {
            SoftkeyboardUtil.hideSoftKeyboard(this);
            String newPassword=edt_newPassword.getText().toString().trim();
            String newTwoPassword=edt_newTwoPassword.getText().toString().trim();
            // Lengths are already gated by the watchers, so only equality is checked here.
            if (!newPassword.equals(newTwoPassword)){
                toast_warn("两次输入密码不一致！");
            }else {
                // A new dialog is created on each click; removeDialog dismisses only the latest
                // one.
                dialog=new LoadingDialog(mActivity);
                dialog.ShowLoadingDialog("正在登录...");
                setSubmit(newPassword);
            }
        });
    }
    //确定设定密码
    private void setSubmit(String newPassword) {
        RetrofitHelper.toRegister(mobile, newPassword, new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                LoginBean mResult = response.body();
                // Dismissed before any branch so every response path leaves no dialog showing.
                removeDialog();
                if (mResult!=null){
                    if (mResult.getErrCode()==0){
                        // errCode 0 without data is reported as a failed login through the Fail
                        // message.
                        if (mResult.getData()==null){
                            handler.sendEmptyMessage(Fail);
                        }else {
                            LoginBean.DataBean loginData = mResult.getData();
                            MyApplication.token = loginData.getToken();
                            MyApplication application = (MyApplication)getApplication();
                            application.setExpiredAt(loginData.getExpires_in());
                            application.setRefreshToken(loginData.getRefresh_token());
                            //保存refreshToken
                            SharedPreferences.Editor editor = userInfo.edit();
                            editor.putString("refreshToken", loginData.getRefresh_token());
                            // commit writes synchronously, so the refresh token is stored before
                            // the screens close.
                            editor.commit();//把数据提交到"user_info"文件中储存起来
                            //当注册完成后，获取到token之后，发送事件并关闭页面
                            EventBus.getDefault().post(new MessageEvent(91,"registerNext"));
                            finish();
                            // Closes the first step too, through the instance it recorded.
                            RegisterActivity.instance.finish();
                        }
                    }else {
                        Toasty.warning(mActivity,DataUtil.deleteNull(mResult.getMessage()),Toast.LENGTH_SHORT,true).show();
                    }
                }else {
                    handler.sendEmptyMessage(Server);
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                removeDialog();
                // Failures report Server when a connection exists and Network otherwise.
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void removeDialog(){
        if(dialog != null){
            dialog.removeDialog();
        }
    }
}
