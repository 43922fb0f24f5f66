/*
 * Holds a reply made of an int code, a message string and one nested DataBean of four int
 * counters. Each setter stores its argument with no check, so an unset field stays 0 or null, and
 * data stays null until setData runs.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class OrderNumBean {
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
     * Static nested, so a DataBean can be created without an OrderNumBean. Its four int fields
     * default to 0, so an absent value reads the same as a zero.
     */
    public static class DataBean {
        private int type2;
        private int type3;
        private int type4;
        private int type5;

        public int getType2() {
            return type2;
        }

        public void setType2(int type2) {
            this.type2 = type2;
        }

        public int getType3() {
            return type3;
        }

        public void setType3(int type3) {
            this.type3 = type3;
        }

        public int getType4() {
            return type4;
        }

        public void setType4(int type4) {
            this.type4 = type4;
        }

        public int getType5() {
            return type5;
        }

        public void setType5(int type5) {
            this.type5 = type5;
        }
    }
}
