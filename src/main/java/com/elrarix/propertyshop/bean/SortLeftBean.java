/*
 * Holds a flat list of categories, each an int id and a category_name, under errCode.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class SortLeftBean {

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
        private String category_name;
        /**
         * Public and without a getter; it starts false, so a freshly filled list has no item
         * marked until something sets it.
         */
        public boolean isChecked;

        public int getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
