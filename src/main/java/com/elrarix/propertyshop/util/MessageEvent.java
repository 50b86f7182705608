/*
 * Wraps one int code, fixed at construction and read through getCode.
 */
package com.elrarix.propertyshop.util;

/**
 * EventBus事件：1 购物车变化或已登录，55 微信支付成功，91 登录或退出登录
 */
public class MessageEvent {
    private int code;

    public MessageEvent(int code, String message) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
