package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class HomeSortBean {

    private int errCode;
    private String message;
    private ArrayList<DataBean> data;
    private ArrayList<Data1Bean> data1;
    private ArrayList<Data2Bean> data2;
    private ArrayList<Data3Bean> data3;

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

    public ArrayList<Data1Bean> getData1() {
        return data1;
    }

    public void setData1(ArrayList<Data1Bean> data1) {
        this.data1 = data1;
    }

    public ArrayList<Data2Bean> getData2() {
        return data2;
    }

    public void setData2(ArrayList<Data2Bean> data2) {
        this.data2 = data2;
    }

    public ArrayList<Data3Bean> getData3() {
        return data3;
    }

    public void setData3(ArrayList<Data3Bean> data3) {
        this.data3 = data3;
    }

    public static class DataBean {

        private int id;
        private String model_name;
        private String model_img;
        private String model_backimg;
        private String model_outcolor;
        private String model_incolor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_img() {
            return model_img;
        }

        public void setModel_img(String model_img) {
            this.model_img = model_img;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public void setModel_backimg(String model_backimg) {
            this.model_backimg = model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public void setModel_outcolor(String model_outcolor) {
            this.model_outcolor = model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }

        public void setModel_incolor(String model_incolor) {
            this.model_incolor = model_incolor;
        }
    }

    public static class Data1Bean {

        private int id;
        private String model_name;
        private String model_bigimg;
        private String model_backimg;
        private String model_outcolor;
        private String model_incolor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public void setModel_bigimg(String model_bigimg) {
            this.model_bigimg = model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public void setModel_backimg(String model_backimg) {
            this.model_backimg = model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public void setModel_outcolor(String model_outcolor) {
            this.model_outcolor = model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }

        public void setModel_incolor(String model_incolor) {
            this.model_incolor = model_incolor;
        }
    }

    public static class Data2Bean {

        private int id;
        private String model_name;
        private String model_bigimg;
        private String model_backimg;
        private String model_outcolor;
        private String model_incolor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public void setModel_bigimg(String model_bigimg) {
            this.model_bigimg = model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public void setModel_backimg(String model_backimg) {
            this.model_backimg = model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public void setModel_outcolor(String model_outcolor) {
            this.model_outcolor = model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }

        public void setModel_incolor(String model_incolor) {
            this.model_incolor = model_incolor;
        }
    }

    public static class Data3Bean {

        private int id;
        private String model_name;
        private String model_bigimg;
        private String model_backimg;
        private String model_outcolor;
        private String model_incolor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public void setModel_bigimg(String model_bigimg) {
            this.model_bigimg = model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public void setModel_backimg(String model_backimg) {
            this.model_backimg = model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public void setModel_outcolor(String model_outcolor) {
            this.model_outcolor = model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }

        public void setModel_incolor(String model_incolor) {
            this.model_incolor = model_incolor;
        }
    }
}
