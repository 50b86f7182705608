/*
 * Holds one home-page response that carries four separate lists beside an error code: data, data1,
 * data2 and data3. Each list has its own element class, but all four share an id, a model name, a
 * background image and two color strings. Only getters are declared, so nothing in this class
 * builds or changes an instance.
 */
package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

public class HomeSortBean {

    private int errCode;
    private ArrayList<DataBean> data;
    /**
     * data1 to data3 use three distinct classes with identical fields, so code written for one
     * element type cannot take another without conversion.
     */
    private ArrayList<Data1Bean> data1;
    private ArrayList<Data2Bean> data2;
    private ArrayList<Data3Bean> data3;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public ArrayList<Data1Bean> getData1() {
        return data1;
    }

    public ArrayList<Data2Bean> getData2() {
        return data2;
    }

    public ArrayList<Data3Bean> getData3() {
        return data3;
    }

    /**
     * The only element type with model_img; the other three carry model_bigimg instead.
     */
    public static class DataBean {

        private int id;
        private String model_name;
        private String model_img;
        private String model_backimg;
        /**
         * Colors are kept as raw strings; no parsing or format check happens here.
         */
        private String model_outcolor;
        private String model_incolor;

        public int getId() {
            return id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getModel_img() {
            return model_img;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }
    }

    /**
     * Has the same fields as Data2Bean and Data3Bean, but a field added here is not shared by
     * them.
     */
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

        public String getModel_name() {
            return model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }
    }

    /**
     * Field for field the same as Data1Bean but a separate type, so a list of one cannot be
     * assigned to a variable of the other.
     */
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

        public String getModel_name() {
            return model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }
    }

    /**
     * Third copy of the Data1Bean layout, used as the element type of the data3 list.
     */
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

        public String getModel_name() {
            return model_name;
        }

        public String getModel_bigimg() {
            return model_bigimg;
        }

        public String getModel_backimg() {
            return model_backimg;
        }

        public String getModel_outcolor() {
            return model_outcolor;
        }

        public String getModel_incolor() {
            return model_incolor;
        }
    }
}
