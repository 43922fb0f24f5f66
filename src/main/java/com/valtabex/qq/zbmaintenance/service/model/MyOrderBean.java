/*
 * Holds an int code, a message and a list of DataBean order summaries, each with order number,
 * category name, address, order time and week text, three int type or status fields, and six money
 * amounts. The class only stores and returns these values and runs no arithmetic, so each amount
 * is exactly what was set. Unset numbers read as 0 or 0.0 and unset strings as null.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MyOrderBean {
    private int code;
    private String message;
    /**
     * The list reference passed to setData is stored as is and returned by getData, so both sides
     * share one list.
     */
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

    public static class DataBean {
        private int id;
        private String orderNo;
        private String categoryName;
        private String address;
        private String orderTime;
        /**
         * Held separately from orderTime; nothing here derives one from the other, so the two can
         * disagree.
         */
        private String week;
        /**
         * orderStatus, orderType and payType are bare ints with no constants or checks here, so
         * unknown values pass through unchanged.
         */
        private int orderStatus;
        private int orderType;
        private int payType;
        /**
         * price is its own field beside totalPrice and payPrice; none of them is computed from
         * another.
         */
        private double price;
        private double laborCost;
        private double materialCost;
        private double freightCost;
        private double payPrice;
        /**
         * Not a sum: with laborCost 50.0, materialCost 20.0 and freightCost 5.0 set, this still
         * reads 0.0 until setTotalPrice is called, and a later cost change does not update it.
         */
        private double totalPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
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

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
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

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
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

        public double getMaterialCost() {
            return materialCost;
        }

        public void setMaterialCost(double materialCost) {
            this.materialCost = materialCost;
        }

        public double getFreightCost() {
            return freightCost;
        }

        public void setFreightCost(double freightCost) {
            this.freightCost = freightCost;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
