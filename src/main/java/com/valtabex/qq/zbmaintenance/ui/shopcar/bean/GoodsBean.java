package com.valtabex.qq.zbmaintenance.ui.shopcar.bean;

/**
 * A goods item of the shop cart lists (GoodsAdapter, CategoryAdapter): title, price, picture and
 * the number in the cart.
 */
public class GoodsBean {
    private String title;
    private double price;
    private String icon;
    /**
     * The only field with a setter: the cart number changes, while title, price and icon only have
     * getters.
     */
    private int num;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
