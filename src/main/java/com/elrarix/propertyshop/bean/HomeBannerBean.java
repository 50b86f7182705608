package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class HomeBannerBean {

    private int errCode;
    private String message;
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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bannerimg;

        public String getBannerimg() {
            return bannerimg;
        }

        public void setBannerimg(String bannerimg) {
            this.bannerimg = bannerimg;
        }
    }
}
