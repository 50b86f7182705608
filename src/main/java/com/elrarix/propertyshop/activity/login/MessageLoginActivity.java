/*
 * SMS-login screen whose shown behaviour is navigation only. BaseActivity is given the layout id
 * and the screen title through the overridden hooks. initData makes this activity the click
 * listener for nine views. onClick then opens another screen based on the clicked view's id. None
 * of the paths here reads the mobile or code fields.
 */
package com.elrarix.propertyshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.MainActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.activity.my.CheckIdentityActivity;

public class MessageLoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.btn_getCode)
    Button btn_getCode;
    @BindView(R.id.btn_passwordLogin)
    Button btn_passwordLogin;
    @BindView(R.id.btn_changeMobile)
    Button btn_changeMobile;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("短信登录");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // One shared listener serves all nine views, so onClick has to tell them apart by id.
        btn_getCode.setOnClickListener(this);
        btn_passwordLogin.setOnClickListener(this);
        btn_changeMobile.setOnClickListener(this);
        btn_xieYi.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        img_weiXin.setOnClickListener(this);
        img_weiBo.setOnClickListener(this);
        img_qq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_changeMobile:
                startActivity(CheckIdentityActivity.class);
                break;
            case R.id.btn_passwordLogin:
                startActivity(PasswordLoginActivity.class);
                break;
            case R.id.btn_login:
                startActivity(MainActivity.class);
                break;
            case R.id.btn_xieYi:
                startActivity(XieyiActivity.class);
                break;
            case R.id.btn_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }
}
