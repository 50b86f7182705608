/*
 * Holds a list reply of errCode and DataBean items, each with skuId, skuName, whiteImage,
 * lowestPrice and goodsintegral. It has getters only and is not Serializable, unlike ShopBean's
 * DataBean, which shares these five fields and adds goods_type, delivery and number.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class ShopCollectBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String skuId;
        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int goodsintegral;

        public String getSkuId() {
            return skuId;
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

        public int getGoodsintegral() {
            return goodsintegral;
        }
    }
}
