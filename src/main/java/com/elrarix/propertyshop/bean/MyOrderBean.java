/*
 * Holds a list reply of errCode, total and DataBean order lines, read only through getters.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class MyOrderBean {

    private int errCode;
    private int total;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One order line: ordernumber and item data (skuName, whiteImage, lowestPrice) alongside num
     * and price. Both prices are strings and num is an int, so any total such as num times price
     * needs the caller to parse first; status and goods_type are bare ints with no constants
     * defined here.
     */
    public static class DataBean {

        private String ordernumber;
        private int status;
        private int goods_type;
        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int num;
        private String price;

        public String getOrdernumber() {
            return ordernumber;
        }

        public int getStatus() {
            return status;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getWhiteImage() {
            return whiteImage;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
