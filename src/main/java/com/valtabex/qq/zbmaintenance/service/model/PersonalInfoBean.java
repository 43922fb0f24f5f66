/*
 * Wraps an int code, a message and a DataBean holding a name and a headImage string. All members
 * are plain get/set pairs with no checks, so both strings are null until set.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class PersonalInfoBean {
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
     * Static nested, so it is built without an outer instance. Nothing here loads or checks
     * headImage; it is only stored as text.
     */
    public static class DataBean {
        private String name;
        private String headImage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
    }
}
