/*
 * Holds an errCode and a single string in data, with getters only.
 */
package com.elrarix.propertyshop.bean;

public class ZfbBean {

    private int errCode;
    private String data;

    public int getErrCode() {
        return errCode;
    }

    public String getData() {
        return data;
    }
}
