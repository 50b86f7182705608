/*
 * Shows the account balance and links to the detail and recharge screens. The first value shown is
 * the "money" extra from the launching Intent. Each onResume then asks the server for the user
 * info and replaces it with the returned balance. The title bar's extra text item opens
 * MoneyDetailActivity, and the button opens RechargeBalanceActivity.
 */
package com.elrarix.propertyshop.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.UserInfoBean;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced in initImmersionBar by the Intent extra; getStringExtra returns null when the extra
     * is absent, so this default does not survive in that case.
     */
    private String mMoney = "0.00";

    @BindView(R.id.tv_moreBar)
    TextView tv_moreBar;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.btn_recharged)
    Button btn_recharged;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("账户余额");
        // Read here so that it is set before initData puts it on screen.
        mMoney = getIntent().getStringExtra("money");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money;
    }

    @Override
    protected void initView() {
        tv_moreBar.setText("明细");
        tv_moreBar.setVisibility(View.VISIBLE);
        tv_moreBar.setOnClickListener(this);
        btn_recharged.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume shows a current balance when the user comes back, for example
        // after recharging.
        setUserInfo();
    }

    private void setUserInfo() {
        // Outcomes: a null body does nothing; errCode 0 with data shows the balance; errCode 0
        // without data warns; any other errCode toasts the server message. onFailure is empty, so
        // on a network error the earlier value stays.
        RetrofitHelper.getUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                UserInfoBean userInfoBean = response.body();
                if (userInfoBean != null) {
                    if (userInfoBean.getErrCode() == 0) {//成功
                        UserInfoBean.DataBean mInfoData;
                        if (userInfoBean.getData() == null) {
                            Toasty.warning(mActivity, "获取个人信息失败!", Toast.LENGTH_LONG, true).show();
                        } else {
                            mInfoData = userInfoBean.getData();
                            tv_money.setText(DataUtil.deleteNull(mInfoData.getBalance()));
                        }
                    } else {
                        Toasty.warning(mActivity, DataUtil.deleteNull(userInfoBean.getMessage()), Toast.LENGTH_LONG, true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the passed-in amount until the server response from onResume overwrites it.
        tv_money.setText(mMoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_moreBar:
                startActivity(MoneyDetailActivity.class);
                break;
            case R.id.btn_recharged:
                startActivity(RechargeBalanceActivity.class);
                break;
        }
    }
}
