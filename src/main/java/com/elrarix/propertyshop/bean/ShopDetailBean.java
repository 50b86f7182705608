package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class ShopDetailBean {

    private int errCode;
    private String message;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String skuName;
        private String whiteImage;
        private String lowestPrice;
        private int goodsintegral;
        private int goods_type;
        private String delivery;
        private ArrayList<String> url;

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

        public ArrayList<String> getUrl() {
            return url;
        }

        public void setUrl(ArrayList<String> url) {
            this.url = url;
        }
    }
}
