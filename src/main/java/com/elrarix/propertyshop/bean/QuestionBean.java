package com.elrarix.propertyshop.bean;

import java.util.ArrayList;

/**
 * Holds a list of question and answer pairs under errCode, with getters for the reply data.
 */
public class QuestionBean {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String question;
        private String answer;
        /**
         * Public and without a getter, defaulting to false; holders of an item can flip it freely
         * because it is not part of the data read through getters.
         */
        public boolean isChecked;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
