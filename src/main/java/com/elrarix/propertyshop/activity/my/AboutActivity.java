/*
 * Shows the installed version name and loads the about text, which the server returns as HTML,
 * into a WebView. initView configures the WebView before initData requests the content, so the
 * page renders with those settings. A failed request shows a toast chosen by connectivity. An
 * error code or a null body leaves the page empty.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.JiFenRuleBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;//版本
    private WebView webView;//关于我们

    private final int Network = 1;
    private final int Server = 2;
    /**
     * Has only two codes, and each shows a toast rather than a tip layout, so the page stays
     * visible behind it.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case Network:
                toast_warn("网络不给力~请检查！");
                break;
            case Server:
                toast_warn("服务器溜走啦...");
                break;
        }
        return false;
    });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("关于我们");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        try {
            // The version comes from the app's own package info. A NameNotFoundException is only
            // printed, and the label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_version.setText("版本号：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        webView = findViewById(R.id.webView);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Network images start blocked and are unblocked by the last statement of this method, so
        // the final setting allows them.
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false lets the WebView itself load any link tapped in the content.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    protected void initData() {
        setAboutData();
    }

    //关于我们内容
    private void setAboutData() {
        RetrofitHelper.getAboutWen(new Callback<JiFenRuleBean>() {
            @Override
            public void onResponse(Call<JiFenRuleBean> call, Response<JiFenRuleBean> response) {
                JiFenRuleBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0 && bean.getData() != null) {
                        // The answer field is rendered as UTF-8 HTML. With a null base URL, the
                        // page loads as about:blank.
                        webView.loadDataWithBaseURL(null, bean.getData().getAnswer(), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<JiFenRuleBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) {
                    handler.sendEmptyMessage(Server);
                } else {
                    handler.sendEmptyMessage(Network);
                }
            }
        });
    }
}
