/*
 * Holds the app IDs, merchant ID and share texts for WeChat and QQ; all are compile-time String
 * constants, so code using them gets the values inlined when compiled.
 */
package com.elrarix.propertyshop.paymodel;

public class WxConstants {
    //微信
   public static final String WX_APP_ID = "YOUR_WX_APP_ID";
   public static final String Mch_ID = "YOUR_MCH_ID";
    public static final String WX_title = "示例商城good";
    public static final String WX_descript = "购物天堂，你的选择";
    public static final String WX_name = "示例商城";
    public static final String WX_url = "http://share.example/register/";


    //QQ
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_title = "示例商城good";
    public static final String QQ_descript = "购物天堂，你的选择";
    public static final String QQ_name = "示例商城";
    public static final String QQ_url = "http://www.qq.com/news/1.html";
}
