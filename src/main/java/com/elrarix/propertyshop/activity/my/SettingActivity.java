/*
 * Shows the settings screen: rows that open address management, the agreement page, BackActivity
 * and the about page, plus a logout button shown only while MyApplication.token is non-empty.
 * Logout goes through a confirmation dialog and then a server call. On errCode 0 it clears the
 * token and the user_info preferences, posts an EventBus message, sets result code 91 and closes.
 * Request failures become a Handler message, so the toast text depends on whether the device still
 * has a connection.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.login.XieyiActivity;
import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rel_address)
    RelativeLayout rel_address;//地址管理
    @BindView(R.id.rel_yinSi)
    RelativeLayout rel_yinSi;//协议
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.rel_about)
    RelativeLayout rel_about;//关于我们
    @BindView(R.id.tv_version)
    TextView tv_version;//版本
    /**
     * Opened in initView as the private user_info preferences; setExitLogin clears every key in it
     * after a successful logout.
     */
    public SharedPreferences userInfo;//配置文件:用户信息
    @BindView(R.id.btn_exitLogin)
    Button btn_exitLogin;//退出登录

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        userInfo = getSharedPreferences("user_info",MODE_PRIVATE);
        rel_address.setOnClickListener(this);
        rel_yinSi.setOnClickListener(this);
        rel_back.setOnClickListener(this);
        rel_about.setOnClickListener(this);
        btn_exitLogin.setOnClickListener(this);
        //未登录时隐藏退出按钮
        if (MyApplication.token.length() == 0){
            btn_exitLogin.setVisibility(View.GONE);
        }else{
            btn_exitLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_address://地址
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("flag",0);
                startActivity(intent);
                break;
            case R.id.rel_yinSi://协议
                startActivity(XieyiActivity.class);
                break;
            case R.id.rel_back:

                startActivity(BackActivity.class);
                break;
            case R.id.rel_about://关于我们

                startActivity(AboutActivity.class);
                break;
            case R.id.btn_exitLogin://退出登录
                showDialog();
                break;

            default:
                break;
        }
    }
    
    /**
     * 显示确认退出弹窗
     */
    private void showDialog() {
        final View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_name_check, null);
        TextView tv_title = dialog_view.findViewById(R.id.tv_title);
        tv_title.setText("退出登录");

        TextView tv_context = dialog_view.findViewById(R.id.tv_context);
        tv_context.setText("是否确认退出登录");

        Button btn_cancel = dialog_view.findViewById(R.id.btn_cancel);
        Button btn_ok = dialog_view.findViewById(R.id.btn_ok);

        final SweetAlertDialog dialog = new SweetAlertDialog(mActivity);
        dialog.setCustomView(dialog_view);
        // Touches outside are ignored and the dialog's own confirm button is hidden, so the
        // inflated cancel and OK buttons are the controls that close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.hideConfirmButton();
        dialog.show();

        //取消按钮
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //确定按钮:退出登录
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            setExitLogin();
        });
    }

    /**
     * 退出登录
     */
    private void setExitLogin(){
        // Sends the current token to the server. Local state is cleared only after the server
        // answers with errCode 0, so a failed or rejected call leaves the user logged in.
        RetrofitHelper.exitLogin(MyApplication.token, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                CommonBean body = response.body();
                // A response with no parsed body, such as an HTTP error status in Retrofit, is
                // ignored with no toast.
                if (body != null){
                    if (body.getErrCode() == 0){
                        // The token is cleared, user_info wiped, event 91 with tag registerNext
                        // posted and result 91 set, all before finish(). The caller and EventBus
                        // subscribers therefore see the logged-out state by the time this screen
                        // closes.
                        MyApplication.token = "";

                        userInfo.edit().clear().apply();
                        EventBus.getDefault().post(new MessageEvent(91,"registerNext"));
                        setResult(91);

                        toast_success("退出登录");
                        finish();
                    }else{
                        toast_warn("退出失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                // A connected device means the request reached no usable answer from the server;
                // otherwise the network is blamed. Either way the toast is shown through handler.
                if (InternetUtils.isConn(mActivity)){
                    handler.sendEmptyMessage(Server);
                }else{
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }

    /**
     * Message codes for handler: 1 shows the weak-network toast and 2 the server-error toast; any
     * other code does nothing.
     */
    private final int Network = 1;
    private final int Server = 2;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case Network://网络弱
                    toast_warn("网络不给力~请检查！");
                    break;
                case Server://服务器问题
                    toast_warn("服务器跑路啦！");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; it is not
            // overridden here.
            return false;
        }
    });
}
