/*
 * A Robolectric test that reaches the agreement page from login and from settings, then the about
 * page. It checks the titles, the version label and the HTML each WebView received.
 */
package com.elrarix.propertyshop;

import android.webkit.WebView;

import com.elrarix.propertyshop.activity.login.PasswordLoginActivity;
import com.elrarix.propertyshop.activity.login.XieyiActivity;
import com.elrarix.propertyshop.activity.my.AboutActivity;
import com.elrarix.propertyshop.activity.my.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutTest extends AppTest {

    @Test
    public void agreementFromLoginAndSettingsAndAboutWithVersion() {
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        click(login, R.id.btn_xieYi);
        XieyiActivity xieyi = follow(login, XieyiActivity.class);
        assertEquals("用户协议和隐私保护政策", text(xieyi, R.id.tv_title));
        // The page content arrives asynchronously, so the test waits until the WebView has been
        // given HTML.
        waitFor(() -> html(xieyi) != null);
        assertTrue(html(xieyi).contains("<h3>用户协议与隐私政策</h3>"));

        MainActivity main = open(MainActivity.class);
        tab(main, 3).findViewById(R.id.lin_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.rel_yinSi);
        XieyiActivity again = follow(setting, XieyiActivity.class);
        waitFor(() -> html(again) != null);
        assertTrue(html(again).contains("用户协议与隐私政策"));

        // The settings screen is still open after the agreement page, so its about entry is
        // clicked directly.
        click(setting, R.id.rel_about);
        AboutActivity about = follow(setting, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本号：V1.0", text(about, R.id.tv_version));
        waitFor(() -> html(about) != null);
        assertTrue(html(about).contains("<h3>关于我们</h3>"));
    }

    /** 网页视图加载的 HTML 文本 */
    private static String html(android.app.Activity a) {
        WebView webView = a.findViewById(R.id.webView);
        // Reads the data of the WebView's last loadDataWithBaseURL call from its shadow, or null
        // if there has been none.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
