/*
 * Holds a reply of an errCode plus a DataBean with one answer string; only getters exist, so the
 * fields are filled from outside.
 */
package com.elrarix.propertyshop.bean;

public class JiFenRuleBean {

    private int errCode;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
