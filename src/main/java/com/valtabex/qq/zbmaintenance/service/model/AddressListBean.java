/*
 * Holds the reply of DataManager.getAllAddress: the Gson converter fills each field from the JSON
 * key of the same name, leaving 0 or null where a key is absent, and data holds the address
 * entries.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class AddressListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * An entry's fields carry the same names as the body addServiceAddress sends, so its id can be
     * passed back to addServiceAddress for an edit or to deleteAddress.
     */
    public static class DataBean {
        private int id;
        private String address;
        private String detailAddress;
        private String name;
        private String phone;
        /**
         * location is kept as one String, in whatever form the server gives; nothing here splits
         * it into lat and lng.
         */
        private String location;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
