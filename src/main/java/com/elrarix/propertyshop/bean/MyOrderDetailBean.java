/*
 * Holds one detailed record under errCode: a flat DataBean joining recipient data, the item line
 * and payment data, read only through getters.
 */
package com.elrarix.propertyshop.bean;

public class MyOrderDetailBean {

    private int errCode;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Money values (lowestPrice, price, paydelivery, actual_price) are strings while integral and
     * num are ints, so sums across them need parsing first; for example, adding price and
     * paydelivery means turning both strings into numbers before any arithmetic.
     */
    public static class DataBean {

        private String ordernumber;
        private String person;
        private String phone;
        private String address;
        private int goods_type;
        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int num;
        private String price;
        private String paydelivery;
        private int integral;
        private String actual_price;
        /**
         * pay_method, like goods_type, is a plain int; no named constants map its values in this
         * class, and it reads 0 until filled.
         */
        private int pay_method;
        /**
         * time and pay_time are both kept as strings in whatever form the data supplies; nothing
         * here parses or compares them.
         */
        private String time;
        private String pay_time;

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getPerson() {
            return person;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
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

        public String getPaydelivery() {
            return paydelivery;
        }

        public int getIntegral() {
            return integral;
        }

        public String getActual_price() {
            return actual_price;
        }

        public int getPay_method() {
            return pay_method;
        }

        public String getTime() {
            return time;
        }

        public String getPay_time() {
            return pay_time;
        }
    }
}
