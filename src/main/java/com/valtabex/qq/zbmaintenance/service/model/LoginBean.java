/*
 * Holds an int code, a message and a DataBean with an id, two int fields (type and passType), and
 * name, headImage and mobile strings.
 */
package com.valtabex.qq.zbmaintenance.service.model;

/**
 * No constructor is declared, so until the setters run, code is 0 and message and data are null.
 */
public class LoginBean {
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

    public static class DataBean {
        private int id;
        /**
         * Any int is stored; this class defines no constants or checks for its values, and the
         * same holds for passType.
         */
        private int type;
        private String name;
        private String headImage;
        /**
         * Kept as a String and null until set; no format is enforced.
         */
        private String mobile;
        /**
         * Defaults to 0 if never set.
         */
        private int passType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPassType() {
            return passType;
        }

        public void setPassType(int passType) {
            this.passType = passType;
        }
    }
}
