/*
 * Holds an int code, a message and a list of DataBean material records, each with id, name, image,
 * introduce text, unit price, count and a total. Every member is a plain field behind a getter and
 * a setter, with no checks and no derived values, so what reads back is exactly what was last set,
 * or the Java default when nothing was.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MaterialListBean {
    private int code;
    private String message;
    /**
     * Null until setData runs; the setter keeps the caller's list reference, so later changes to
     * that list show through getData.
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
        private String name;
        private String image;
        private String introduce;
        private double price;
        private int number;
        /**
         * Stored, not computed: after setPrice(2.5) and setNumber(4) this still reads 0.0 until
         * setTotalPrice is called.
         */
        private double totalPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
