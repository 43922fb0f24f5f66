/*
 * Holds one settlement line of id, name, number, laborCost and totalPrice. All five are set at
 * once through the constructor and can be changed later through the setters.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class WorkerMaterialSettlementBean {
    private int id;
    private String name;
    private int number;
    private double laborCost;
    private double totalPrice;

    /**
     * This is the only constructor and it takes all five values, so the class has no no-argument
     * constructor and every instance starts fully assigned. totalPrice is stored as passed, not
     * computed from number or laborCost; for example (1, "x", 3, 20.0, 15.0) keeps 15.0.
     */
    public WorkerMaterialSettlementBean(int id, String name, int number, double laborCost, double totalPrice) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.laborCost = laborCost;
        this.totalPrice = totalPrice;
    }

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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(double laborCost) {
        this.laborCost = laborCost;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
