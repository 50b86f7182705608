/*
 * Holds a banner-list response: an error code and a list of entries that each expose a single
 * banner image string.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class HomeBannerBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bannerimg;

        public String getBannerimg() {
            return bannerimg;
        }
    }
}
