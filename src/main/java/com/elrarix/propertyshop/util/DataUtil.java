package com.elrarix.propertyshop.util;

import java.util.Locale;

public class DataUtil {

    /**
     * null转为""
     */
    public static String deleteNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 大陆手机号码：11位，1开头，第二位为3-9
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 保留两位小数
     */
    public static String formatNumber_two(double number) {
        return String.format(Locale.ROOT, "%.2f", number);
    }
}
