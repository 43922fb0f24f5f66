/*
 * Holds an int code, a message and a DataBean with an int id and a payPrice.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class DoorPayBean {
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
        /**
         * Unlike the double payPrice in AppointBean and CancelOrderBean, this one is a String.
         * Callers doing arithmetic must parse it and handle null or non-numeric text themselves.
         */
        private String payPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }
    }
}
