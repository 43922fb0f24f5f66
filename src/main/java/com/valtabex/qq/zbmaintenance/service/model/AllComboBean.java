/*
 * Holds one page of DataManager.getAllComboData, filled by the Gson converter by matching JSON
 * keys to field names; the items sit one level down, in data.list, not in data itself. Absent keys
 * leave 0 or null, so data or list can be null on a reply that lacks them.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class AllComboBean {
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
     * Wraps the list only; unlike the comment reply, it carries no page count.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item; id is an int and price a double, so a price of 99 in the reply reads back as
         * 99.0.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String introduce;
            private String image;
            private double price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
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
        }
    }
}
