/*
 * Application subclass that keeps the login token in a static field and the token-refresh state in
 * instance fields. Only tokenRefreshFlag can be read back; expiredAt and refreshToken have setters
 * but no getters here.
 */
package com.elrarix.propertyshop.application;

import android.app.Application;

public class MyApplication extends Application {

    //登录token，未登录时为""（只保存在内存中，"user_info"里只存refreshToken）
    public static String token = "";

    private int tokenRefreshFlag = 0;   //token刷新标记：1已刷新，0未刷新
    private int expiredAt;              //token有效期
    private String refreshToken = "";   //刷新token

    public int getTokenRefreshFlag() {
        return tokenRefreshFlag;
    }

    public void setTokenRefreshFlag(int tokenRefreshFlag) {
        this.tokenRefreshFlag = tokenRefreshFlag;
    }

    public void setExpiredAt(int expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
