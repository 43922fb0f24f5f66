/*
 * Holds an int code, a message and a DataBean with code, introduce and url, all three strings.
 * Values are stored as given with no parsing.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class VersionBean {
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
        /**
         * This code is a String belonging to DataBean and is separate from the outer int code, so
         * getData().getCode() and getCode() return different fields.
         */
        private String code;
        private String introduce;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
