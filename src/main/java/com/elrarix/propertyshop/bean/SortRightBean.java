package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class SortRightBean {

    private int errCode;
    private String message;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String category_name;
        private ArrayList<NextdataBean> nextdata;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public ArrayList<NextdataBean> getNextdata() {
            return nextdata;
        }

        public void setNextdata(ArrayList<NextdataBean> nextdata) {
            this.nextdata = nextdata;
        }

        public static class NextdataBean {

            private int id;
            private String category_name;
            private String category_image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_image() {
                return category_image;
            }

            public void setCategory_image(String category_image) {
                this.category_image = category_image;
            }
        }
    }
}
