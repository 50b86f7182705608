/*
 * Holds an area-list response: an error code and a list of areas, each with an id and a name.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class AreaBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String area_name;
        /**
         * Uses the same DataBean type, so areas can nest into a tree of any depth.
         */
        private ArrayList<DataBean> children;

        public int getId() {
            return id;
        }

        public String getArea_name() {
            return area_name;
        }

        public ArrayList<DataBean> getChildren() {
            return children;
        }
    }
}
