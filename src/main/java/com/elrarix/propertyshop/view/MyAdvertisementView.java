/*
 * Shows a dialog that, as soon as it is created, sends a sign-in request through
 * RetrofitHelper.toSignIn and writes the outcome into one TextView. A response with a body shows
 * its message; a null body or a failed call shows fixed text, the failure text being chosen by
 * InternetUtils.isConn. The close button only dismisses the dialog; it does not cancel the
 * request.
 */
package com.elrarix.propertyshop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;
import com.elrarix.propertyshop.util.DataUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 每日签到弹窗
 */
public class MyAdvertisementView extends Dialog {

    private TextView tv_signInMessage;

    public MyAdvertisementView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in);
        // The TextView is looked up before toSignIn runs because both callbacks write into it.
        tv_signInMessage = findViewById(R.id.tv_signInMessage);
        Button btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(v -> dismiss());
        toSignIn();
    }

    /**
     * 签到
     */
    private void toSignIn() {
        RetrofitHelper.toSignIn(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // Retrofit's body() is null for non-2xx responses, so an error status falls into
                // the else branch rather than onFailure.
                CommonBean bean = response.body();
                if (bean != null) {
                    tv_signInMessage.setText(DataUtil.deleteNull(bean.getMessage()));
                } else {
                    tv_signInMessage.setText("签到失败");
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                if (InternetUtils.isConn(getContext())) {
                    tv_signInMessage.setText("服务器跑路啦！");
                } else {
                    tv_signInMessage.setText("网络不给力~请检查！");
                }
            }
        });
    }
}
