/*
 * String helpers for null-safe text, mainland mobile numbers and two-decimal prices.
 */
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
        // The input must not be null, and a number written with spaces fails.
        return str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 保留两位小数
     */
    public static String formatNumber_two(double number) {
        // Locale.ROOT keeps the dot as the decimal separator whatever the device locale.
        return String.format(Locale.ROOT, "%.2f", number);
    }

    /**
     * 售价 = 价格 - 积分，保留两位小数；价格为空或不是数字时照原样显示
     */
    public static String salePrice(String lowestPrice, int integral) {
        try {
            // For example, "12.5" with 3 gives "9.50", while null gives "" and "abc" comes back as
            // "abc".
            return formatNumber_two(Double.parseDouble(lowestPrice) - integral);
        } catch (NullPointerException | NumberFormatException e) {
            return deleteNull(lowestPrice);
        }
    }
}
