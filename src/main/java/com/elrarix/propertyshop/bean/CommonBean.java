/*
 * Plain result that carries only an error code and a message, both read through getters.
 */
package com.elrarix.propertyshop.bean;

public class CommonBean {

    private int errCode;
    private String message;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }
}
