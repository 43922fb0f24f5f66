/*
 * Holds an int code, a message and a DataBean carrying an id, an int number, two double prices and
 * a string insuranceNo.
 */
package com.valtabex.qq.zbmaintenance.service.model;

/**
 * No constructor is declared, so code starts at 0 and message and data at null.
 */
public class ComboBuyBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private int number;
        private double unitPrice;
        /**
         * Set directly and never computed from number times unitPrice here. For example, number 2
         * and unitPrice 50.0 leave payPrice at 0.0 until setPayPrice is called.
         */
        private double payPrice;
        /**
         * Kept as a String and null until set.
         */
        private String insuranceNo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public void setInsuranceNo(String insuranceNo) {
            this.insuranceNo = insuranceNo;
        }
    }
}
