package com.valtabex.qq.zbmaintenance.ui.shopcar.bean;

import java.util.List;

/**
 * A category of the shop cart lists (CategoryAdapter): its name, its goods and the total number
 * of them in the cart.
 */
public class CategoryBean {
    private String kind;
    /**
     * Stored apart from list; nothing here sums the goods' num values, so whoever calls setCount
     * keeps the two in step.
     */
    private int count;
    private List<GoodsBean> list;

    public String getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GoodsBean> getList() {
        return list;
    }
}
