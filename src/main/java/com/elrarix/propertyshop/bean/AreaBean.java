package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class AreaBean {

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

        private int id;
        private String area_name;
        private ArrayList<DataBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public ArrayList<DataBean> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<DataBean> children) {
            this.children = children;
        }
    }
}
