/*
 * Holds a two-level category tree under errCode: each DataBean has a category_name and a nextdata
 * list of NextdataBean children, and each child carries its own id, name and category_image.
 * Reaching a child takes getData().get(i).getNextdata().get(j), and either list may be null until
 * filled.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class SortRightBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String category_name;
        private ArrayList<NextdataBean> nextdata;

        public String getCategory_name() {
            return category_name;
        }

        public ArrayList<NextdataBean> getNextdata() {
            return nextdata;
        }

        /**
         * Only these children carry an id; the top-level DataBean has a name alone.
         */
        public static class NextdataBean {

            private int id;
            private String category_name;
            private String category_image;

            public int getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_image() {
                return category_image;
            }
        }
    }
}
