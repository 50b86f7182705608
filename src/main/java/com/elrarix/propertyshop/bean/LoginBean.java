/*
 * Holds a reply made of errCode, message and a DataBean carrying token, expires_in and
 * refresh_token. The class has getters only, so an instance created with new keeps errCode 0 and
 * null strings and data until its fields are written from outside.
 */
package com.elrarix.propertyshop.bean;

public class LoginBean {

    private int errCode;
    private String message;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private int expires_in;
        private String refresh_token;

        public String getToken() {
            return token;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
