/*
 * Holds one item's detail under errCode; its DataBean has ShopBean.DataBean's fields minus skuId
 * and number, plus a url list, read through getters only.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class ShopDetailBean {

    private int errCode;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int goodsintegral;
        private int goods_type;
        private String delivery;
        /**
         * url is a list of strings that stays null, not empty, until filled, so callers of getUrl
         * check for null before reading its size or iterating.
         */
        private ArrayList<String> url;

        public String getSkuName() {
            return skuName;
        }

        public String getWhiteImage() {
            return whiteImage;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public int getGoodsintegral() {
            return goodsintegral;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getDelivery() {
            return delivery;
        }

        public ArrayList<String> getUrl() {
            return url;
        }
    }
}
