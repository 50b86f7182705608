package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;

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
        String edtMobile = edt_mobile.getText().toString().trim();
        String edtCode = edt_code.getText().toString().trim();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:

                break;
            case R.id.btn_noCode:

                break;
            case R.id.btn_next:

                break;
        }
    }
}
