/*
 * Mutable holder for one stored record, with a getter and setter per field. All six fields are
 * strings, including price, jdPrice and createTime, so any numeric or time comparison parses them
 * outside this class; each field is null until its setter runs.
 */
package com.elrarix.propertyshop.db;

/**
 * 浏览记录（表shop_record的一行）
 */
public class ShopRecord {
    private String shopId;
    private String name;
    private String image;
    private String price;
    private String jdPrice;
    private String createTime;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
