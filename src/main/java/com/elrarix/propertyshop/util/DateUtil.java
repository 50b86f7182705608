/*
 * Formats dates as text: either the current year and month, or a seconds-based Unix timestamp as a
 * full date and time, both in the device's default time zone.
 */
package com.elrarix.propertyshop.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getNowDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月");
        String date = sDateFormat.format(new Date());

        return date;
    }

    /**
     * 时间戳转时间
     * */
    public static String timeDate(String timeStamp){

        if (timeStamp ==null||timeStamp.length() ==0 ||timeStamp.equals("null")){
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //注意这里大小写MM是月份
        // The input is in seconds. Non-numeric text or a value beyond int range throws
        // NumberFormatException, and 1000L makes the millisecond product a long so it cannot
        // overflow.
        int tamp = Integer.parseInt(timeStamp);
        String date =sf.format(new Date(tamp * 1000L));
        return date;
    }
}
