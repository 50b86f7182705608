/*
 * Holds a list reply of errCode and DataBean entries, each with title, content and create_time as
 * strings. Until the list is filled getData returns null, so callers check before iterating.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class NoticeBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
