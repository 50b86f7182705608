/*
 * Holds the left list's selected position in one static field shared across the app.
 */
package com.elrarix.propertyshop.util;

public class SortLeftUtil {
    public static int selectValue = 0;//记录左侧选择的位置
}
