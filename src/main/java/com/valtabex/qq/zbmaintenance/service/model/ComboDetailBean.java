/*
 * Holds an int code, a message and a DataBean with a title, a double price, a content string and a
 * list of year strings.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

/**
 * With no declared constructor, a new instance has code 0 and null message and data.
 */
public class ComboDetailBean {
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
        private String title;
        private double price;
        private String content;
        /**
         * Year values are kept as strings. The list passed to setYears is the same one getYears
         * returns, so outside edits to it show here.
         */
        private List<String> years;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getYears() {
            return years;
        }

        public void setYears(List<String> years) {
            this.years = years;
        }
    }
}
