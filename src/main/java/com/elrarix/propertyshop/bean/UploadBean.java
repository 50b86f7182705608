/*
 * Holds errCode, message and a data field that is a plain string rather than a nested object.
 */
package com.elrarix.propertyshop.bean;

public class UploadBean {

    private int errCode;
    private String message;
    private String data;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
