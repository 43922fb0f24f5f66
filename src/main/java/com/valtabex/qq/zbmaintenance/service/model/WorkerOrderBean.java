/*
 * Represents a reply of an int code, a message and a list of order entries. Each entry carries an
 * id, categoryName, address, serviceTime, week, an int orderStatus, a price and a laborCost.
 * Accessors are plain assignments and reads, the list handed to setData is kept by reference, and
 * getData returns null before any list is set.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class WorkerOrderBean {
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
     * Static nested entry. Unlike the RobOrderBean entries it has no detailAddress or payPrice,
     * and it adds orderStatus, price and laborCost.
     */
    public static class DataBean {
        private int id;
        private String categoryName;
        private String address;
        private String serviceTime;
        private String week;
        /**
         * orderStatus is a bare int defaulting to 0; this class attaches no meaning to its values.
         */
        private int orderStatus;
        /**
         * price and laborCost are stored independently, and neither is derived from the other
         * here.
         */
        private double price;
        private double laborCost;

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

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(double laborCost) {
            this.laborCost = laborCost;
        }
    }
}
