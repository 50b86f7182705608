/*
 * Sets a new login password once identity has been checked. The mobile number and verification
 * code arrive as intent extras, which CheckIdentityActivity puts in. The button handler checks the
 * two typed passwords, and setSubmit sends the password with those extras through
 * RetrofitHelper.forgetPwd. Every failure path ends in onFailure, which posts a message to the
 * handler so that a network or server warning is toasted.
 */
package com.elrarix.propertyshop.activity.my;

import android.os.Handler;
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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.edt_newPassword)
    EditText edt_newPassword;
    @BindView(R.id.edt_newTwoPassword)
    EditText edt_newTwoPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("设置登录密码");
    }

    @Override
    protected void initView() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftkeyboardUtil.hideSoftKeyboard(mActivity);
                String newPassword = edt_newPassword.getText().toString().trim();
                String newTwoPassword = edt_newTwoPassword.getText().toString().trim();
                // Length is measured after trimming, so surrounding spaces don't count. For
                // example, " 12345 " trims to 5 characters and is rejected, while exactly 6 or 18
                // characters pass.
                if (newPassword.length() < 6 || newPassword.length() > 18) {
                    toast_warn("请输入6-18位密码！");
                } else if (!newPassword.equals(newTwoPassword)) {
                    toast_warn("两次输入密码不一致！");
                } else {
                    setSubmit(newPassword);
                }
            }
        });
    }

    //设置新密码
    private void setSubmit(String newPassword) {
        // These keys match the ones CheckIdentityActivity puts in. If the activity is started
        // without them, both values are null and are passed to forgetPwd as they are.
        String mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("code");
        RetrofitHelper.forgetPwd(mobile, code, newPassword, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean mResult = response.body();
                if (mResult != null) {
                    // errCode 0 means success. Finishing here goes back past the identity screen,
                    // because CheckIdentityActivity finished itself when it opened this one.
                    if (mResult.getErrCode() == 0) {
                        toast_success("密码设置成功");
                        finish();
                    } else {
                        toast_error(DataUtil.deleteNull(mResult.getMessage()));
                    }
                } else {
                    // An empty body is treated as a failed request by calling onFailure directly.
                    // onFailure never reads t, so passing null is fine.
                    onFailure(call, null);//服务器出错 同请求失败
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // If the device has a connection, the failure is blamed on the server; otherwise
                // it is blamed on the network.
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    private final int Network = 0x01;
    private final int Server = 0x02;
    /**
     * The handler is built while the activity is constructed, so it runs on that thread's looper
     * and its toasts appear there. Returning false lets the Handler's own handleMessage run
     * afterwards as well.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器跑路啦！");
                break;
        }
        return false;
    });

    @Override
    protected void initData() {

    }
}
