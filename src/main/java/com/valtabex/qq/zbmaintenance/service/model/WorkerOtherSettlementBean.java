/*
 * Holds one extra settlement entry of a remark and a price, both given to the only constructor, so
 * there is no no-argument constructor. The setters can change either value later.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class WorkerOtherSettlementBean {
    private String remark;
    private double price;

    public WorkerOtherSettlementBean(String remark, double price) {
        this.remark = remark;
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
