/*
 * Shows the user agreement and privacy policy screen as HTML in a WebView. initView configures the
 * WebView first, then initData asks the server for the agreement text and loads the returned HTML
 * straight into the view. Failed requests are routed through a Handler that shows a toast,
 * choosing a network or server message by checking connectivity at the time of failure.
 */
package com.elrarix.propertyshop.activity.login;

import android.os.Build;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.JiFenRuleBean;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XieyiActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    private final int Network = 1;
    private final int Server = 2;



    /**
     * Built from an activity field initializer, so it takes the main looper and shows its toasts
     * there. Network (1) and Server (2) are its only codes; any other code is ignored.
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
        initTitle("用户协议和隐私保护政策");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //自适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        // Text is drawn at 300% of normal size, on top of the wide-viewport and overview-mode
        // fitting set above.
        settings.setTextZoom(300);//内容缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //图片在html中阻塞
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        // This second call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView open clicked links itself instead of handing
                // them to another app.
                return false;
            }
        });
        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        // VERSION_CODES.LOLLIPOP is API 21, so the strict comparison applies mixed-content loading
        // only from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Network images were blocked earlier in this method and are unblocked here, so images in
        // the loaded HTML are fetched.
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    protected void initData() {
        setXieYiData();
    }

    private void setXieYiData() {
        RetrofitHelper.getXieYi(new Callback<JiFenRuleBean>() {
            @Override
            public void onResponse(Call<JiFenRuleBean> call, Response<JiFenRuleBean> response) {
                // A null body, a non-zero errCode or missing data leaves the WebView blank and
                // shows no message.
                JiFenRuleBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0 && bean.getData() != null) {
                        JiFenRuleBean.DataBean dataBean = bean.getData();
                        // Passing a null base URL means relative links in the returned HTML have
                        // no base to resolve against.
                        webView.loadDataWithBaseURL(null, dataBean.getAnswer(), "text/html", "utf-8", null);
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
