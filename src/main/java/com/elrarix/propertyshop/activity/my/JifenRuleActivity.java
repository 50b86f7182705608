/*
 * Shows the points exchange rules as HTML fetched from the server inside a WebView. initView
 * configures the WebView and initData starts the request. A reply with error code 0 and data loads
 * the returned answer text. A failed call posts a network or server code to handler, which shows a
 * warning toast.
 */
package com.elrarix.propertyshop.activity.my;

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

public class JifenRuleActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    private final int Network = 0x0001;//网络不给力
    private final int Server = 0x0002;//服务器溜走啦

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("积分兑换规则");
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持脚本
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
        settings.setSupportZoom(true);//设置是否支持缩放
        settings.setBuiltInZoomControls(true);//使用内置的缩放机制
        settings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染 true是阻止加载网络图片 false则加载
        settings.setAllowFileAccess(true); //允许访问文件
        settings.setSaveFormData(true);//保存表单数据
        settings.setDomStorageEnabled(true);//启用DOM存储API
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //窄列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局，覆盖上一行设置
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());//默认WebChromeClient
        // Holds from API 22 upward; there, pages may load http resources even when served over
        // https.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https+http
        // Undoes the image block set earlier in this method, so network images in the rules page
        // load.
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    protected void initData() {
        setJIFenRuleData();//// 积分兑换规则
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_rule;
    }

    // 积分兑换规则
    private void setJIFenRuleData() {
        RetrofitHelper.getJiFen(new Callback<JiFenRuleBean>() {
            @Override
            public void onResponse(Call<JiFenRuleBean> call, Response<JiFenRuleBean> response) {
                JiFenRuleBean jiFenRuleBean = response.body();
                // A null body or a nonzero error code leaves the page blank and shows no toast.
                if (jiFenRuleBean != null) {
                    if (jiFenRuleBean.getErrCode() == 0 && jiFenRuleBean.getData() != null) {
                        // The answer string is rendered as UTF-8 HTML with no base URL or history
                        // URL.
                        webView.loadDataWithBaseURL(null, jiFenRuleBean.getData().getAnswer(), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(Call<JiFenRuleBean> call, Throwable t) {
                if (InternetUtils.isConn(mActivity)) handler.sendEmptyMessage(Server);//服务器溜走啦
                else handler.sendEmptyMessage(Network);//连接不给力
            }
        });
    }

    //网络or服务器异常 显示
    private Handler handler = new Handler(msg -> {
        // The Network and Server codes each map to a warning toast; other codes are ignored.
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
}
