/*
 * Models a nested response as plain getter/setter objects: a top level with errCode, message,
 * total and a list of DataBean entries, each holding a list of ProduceBean items. Nothing here
 * computes or checks values; they only enter through setters or a reflective parser and leave
 * through getters.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;


public class ShopCatBean {



    private int errCode;
    private String message;
    /**
     * Set independently of data, so nothing keeps it equal to data.size() or to any item count.
     */
    private int total;
    /**
     * Null until setData is called; getData returns this same list, so callers that modify it
     * change the bean's state.
     */
    private ArrayList<DataBean> data;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so it can be created without a ShopCatBean instance, which reflection-based JSON
     * parsers need for nested types.
     */
    public static class DataBean {

        private ArrayList<ProduceBean> produce;

        public ArrayList<ProduceBean> getProduce() {
            return produce;
        }

        public void setProduce(ArrayList<ProduceBean> produce) {
            this.produce = produce;
        }

        public static  class ProduceBean {

            /**
             * Snake-case names such as wechat_id and goods_type stay as written because a
             * name-based mapper like Gson matches JSON keys to them exactly; renaming one breaks
             * that binding.
             */
            private int id;
            private int wechat_id;
            private String skuId;
            private int goods_type;
            private int number;
            private String skuName;
            private String whiteImage;
            /**
             * A String, not a number, so no parsing or rounding happens here; callers must parse
             * it before doing arithmetic.
             */
            private String lowestPrice;
            private String delivery;
            /**
             * Like the other ints, stays 0 when never set, which cannot be told apart from an
             * explicit 0.
             */
            private int goodsintegral;
            private int store;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getWechat_id() {
                return wechat_id;
            }

            public void setWechat_id(int wechat_id) {
                this.wechat_id = wechat_id;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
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

            public int  getGoodsintegral() {
                return goodsintegral;
            }

            public void setGoodsintegral(int  goodsintegral) {
                this.goodsintegral = goodsintegral;
            }

            public String getDelivery() {
                return delivery;
            }

            public void setDelivery(String delivery) {
                this.delivery = delivery;
            }

            public int getStore() {
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }
        }
    }
}
