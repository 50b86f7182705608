/*
 * Holds an address-list response: an error code plus a list of address entries, each with
 * consignee contact, region ids and names, a detail line and a default flag. Only getters are
 * declared.
 */
package com.elrarix.propertyshop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean implements Serializable {

    private int errCode;
    private ArrayList<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Also Serializable because the outer bean's ArrayList holds these entries; otherwise
     * serializing an AddressBean would fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String consignee_name;
        private String consignee_mobile;
        /**
         * Province, city and district each carry both an id and a display name, stored as separate
         * fields with no link enforced between them.
         */
        private int province_id;
        private int city_id;
        private int district_id;
        private String province_name;
        private String city_name;
        private String district_name;
        private String detail_address;
        /**
         * Kept as an int rather than a boolean; which value marks the default address is not
         * decided in this class.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getConsignee_mobile() {
            return consignee_mobile;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getDistrict_id() {
            return district_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
