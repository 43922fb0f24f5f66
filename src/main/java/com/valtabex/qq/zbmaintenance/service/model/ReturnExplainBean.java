/*
 * Holds an int code, a message and a DataBean whose single refundExplain string is stored and
 * returned as given.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class ReturnExplainBean {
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

    /**
     * getRefundExplain returns null if the DataBean was created but setRefundExplain never ran.
     * Callers reach it through getData, which is itself null until set.
     */
    public static class DataBean {
        private String refundExplain;

        public String getRefundExplain() {
            return refundExplain;
        }

        public void setRefundExplain(String refundExplain) {
            this.refundExplain = refundExplain;
        }
    }
}
