package com.elrarix.propertyshop.bean;

public class BannerBean {

    public static class DataBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
