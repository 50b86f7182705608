/*
 * Holds errCode, message and one DataBean of account data read through getters.
 */
package com.elrarix.propertyshop.bean;

public class UserInfoBean {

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

    /**
     * balance is a string while id, integral and is_identification are ints, so balance needs
     * parsing before arithmetic and is_identification has no named constants here; ints read 0 and
     * strings null until filled.
     */
    public static class DataBean {

        private int id;
        private String nickname;
        private String mobile;
        private String avatar;
        private int is_identification;
        private int integral;
        private String balance;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_identification() {
            return is_identification;
        }

        public int getIntegral() {
            return integral;
        }

        public String getBalance() {
            return balance;
        }
    }
}
