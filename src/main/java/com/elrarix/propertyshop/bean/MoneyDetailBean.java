/*
 * Holds a list reply: errCode, a total count and a list of DataBean entries, each with an int type
 * plus balance and create_time kept as strings. total is stored apart from the list, and nothing
 * here checks it against data.size().
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class MoneyDetailBean {

    private int errCode;
    private int total;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private String balance;
        private String create_time;

        public int getType() {
            return type;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
