/*
 * Represents a reply of an int code, a message and a list of order entries. Each entry has an id,
 * a category, an address split into address and detailAddress, a service time, a week and a
 * payPrice. Setters assign fields directly with no checks, the list reference passed to setData is
 * kept as is, and getData returns null before it is set.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class RobOrderBean {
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
     * Static nested entry type. id and payPrice default to 0 and 0.0, while the five strings
     * default to null, so an entry missing a price cannot be told by value alone from one priced
     * at zero.
     */
    public static class DataBean {
        private int id;
        private String categoryName;
        private String address;
        private String detailAddress;
        /**
         * serviceTime and week are both plain strings; nothing here parses them or keeps them
         * consistent with each other.
         */
        private String serviceTime;
        private String week;
        private double payPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }
    }
}
