/*
 * Holds errCode over three levels of nesting: DataBean holds payParams, and PayParamsBean holds
 * six strings, all read through getters.
 */
package com.elrarix.propertyshop.bean;

public class WeiXinBean {

    private int errCode;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PayParamsBean payParams;

        public PayParamsBean getPayParams() {
            return payParams;
        }

        /**
         * All six values, timestamp included, are strings and nothing here parses them; reading
         * one takes getData().getPayParams() and a getter, where each step may return null until
         * filled.
         */
        public static class PayParamsBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
