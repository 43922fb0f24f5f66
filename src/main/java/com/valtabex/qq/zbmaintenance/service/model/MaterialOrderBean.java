/*
 * Holds an int code, a message and a list of order records, each with an order number, time text,
 * int status, three money amounts and a nested list of MaterialVosBean line items. Each class is a
 * flat holder: setters assign fields as given and getters return them, so nothing ties the amounts
 * together or checks the status range. The nested classes are static, so a DataBean or a
 * MaterialVosBean can be built without an enclosing instance.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MaterialOrderBean {
    private int code;
    private String message;
    /**
     * Starts null, and an unset list reads back differently from an empty one, so code that loops
     * over it must handle null.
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
        /**
         * Kept as raw text with no parsing or format check, so any string, including null, is
         * accepted.
         */
        private String orderTime;
        private int orderStatus;
        /**
         * The three amounts are independent fields: setting materialCost 20.0 and freightCost 5.0
         * leaves payPrice at 0.0 unless it is set too.
         */
        private double payPrice;
        private double materialCost;
        private double freightCost;
        /**
         * Held by the reference passed to the setter; null until set.
         */
        private List<MaterialVosBean> materialVos;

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

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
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

        public List<MaterialVosBean> getMaterialVos() {
            return materialVos;
        }

        public void setMaterialVos(List<MaterialVosBean> materialVos) {
            this.materialVos = materialVos;
        }

        /**
         * A separate type from the same-named nested class in MaterialOrderDetailBean despite
         * identical fields, so instances of one cannot be placed in a list typed for the other.
         */
        public static class MaterialVosBean {
            private int id;
            private String name;
            private String image;
            private double price;
            private int number;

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
        }
    }
}
