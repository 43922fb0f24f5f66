/*
 * Holds an int code, a message and a list of DataBean records, each combining a title, order and
 * insurance numbers, a contact name and phone, two address parts, a start and end date, a count, a
 * unit price and two int flags. All fields are set and read through plain accessors with no
 * validation or computed values, so any consistency between them comes from whoever fills the
 * object.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MyBuyComboBean {
    private int code;
    private String message;
    /**
     * Null until setData; an empty list passed to the setter stays empty rather than becoming
     * null.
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
        private String title;
        private String orderNo;
        private String insuranceNo;
        private String name;
        private String phone;
        private String address;
        private String detailAddress;
        private String startDate;
        /**
         * Dates are kept as strings with no parsing, so nothing checks that endDate falls after
         * startDate.
         */
        private String endDate;
        private int number;
        /**
         * No total is stored or computed: number 3 with unitPrice 10.0 yields only those two
         * values, never 30.0.
         */
        private double unitPrice;
        /**
         * Plain int code; no set of allowed values is defined in this class, so any int is
         * accepted.
         */
        private int status;
        /**
         * An int rather than a boolean; setting it changes only this field and does not take the
         * record out of any list.
         */
        private int isDelete;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public void setInsuranceNo(String insuranceNo) {
            this.insuranceNo = insuranceNo;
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

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }
    }
}
