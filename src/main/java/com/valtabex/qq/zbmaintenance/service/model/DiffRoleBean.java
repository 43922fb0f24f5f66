/*
 * Holds an int code, a message and a list of DataBean entries, each with an int id, a name and an
 * image string.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class DiffRoleBean {
    private int code;
    private String message;
    /**
     * The setter stores the given list itself and the getter returns it, so a null or empty list
     * passes through unchanged.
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
        /**
         * A plain string, null until set; nothing checks its form.
         */
        private String image;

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
    }
}
