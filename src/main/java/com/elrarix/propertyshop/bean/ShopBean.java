/*
 * Holds a list of item entries with errCode, total and an extra int flag. Unlike the other list
 * replies here, both levels are Serializable and data, flag and every DataBean field have setters,
 * so lists can be built or edited in code and then written to a Bundle or an object stream.
 */
package com.elrarix.propertyshop.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding or
 * removing a field changes it and data serialized before the change can no longer be read back.
 */
public class ShopBean implements Serializable {

    private int errCode;
    private int total;
    private ArrayList<DataBean> data;
    /**
     * flag defaults to 0 and changes only through setFlag; this class gives its values no defined
     * meaning.
     */
    private int flag;

    public int getErrCode() {
        return errCode;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * DataBean must stay Serializable too: the data list is written together with the outer
     * object, and a non-serializable element would raise NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String skuId;
        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int goodsintegral;
        private int goods_type;
        private String delivery;
        /**
         * number has a setter like the other fields and reads 0 until one is called.
         */
        private int number;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getWhiteImage() {
            return whiteImage;
        }

        public void setWhiteImage(String whiteImage) {
            this.whiteImage = whiteImage;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public int getGoodsintegral() {
            return goodsintegral;
        }

        public void setGoodsintegral(int goodsintegral) {
            this.goodsintegral = goodsintegral;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
