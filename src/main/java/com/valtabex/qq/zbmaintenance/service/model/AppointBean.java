/*
 * Holds an int code, a message string and one nested DataBean that carries an id and four double
 * amounts. Every field is read and written only through plain getters and setters, with no checks
 * or derived values.
 */
package com.valtabex.qq.zbmaintenance.service.model;

/**
 * No constructor is declared, so the implicit no-argument one leaves code at 0 and message and
 * data at null until the setters run. Callers reading getData() must allow for null.
 */
public class AppointBean {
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
     * Static nested class, so it can be created without an outer AppointBean. payPrice is stored
     * as given and is not computed from the other three costs here.
     */
    public static class DataBean {
        private int id;
        private double laborCost;
        private double materialCost;
        private double freightCost;
        private double payPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
