package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;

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
        String s1=edt_newPassword.getText().toString().trim();
        String s2=edt_newTwoPassword.getText().toString().trim();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {

    }
}
