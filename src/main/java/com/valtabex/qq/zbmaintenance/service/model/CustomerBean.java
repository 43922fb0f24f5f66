/*
 * Holds an int code, a message and a list of DataBean entries, each an int orderId with a name and
 * a phone string.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class CustomerBean {
    private int code;
    private String message;
    /**
     * Stored by reference and null until setData runs. Nothing here stops two entries from sharing
     * an orderId.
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
        /**
         * An int, so it defaults to 0 when never set rather than to null.
         */
        private int orderId;
        private String name;
        private String phone;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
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
    }
}
