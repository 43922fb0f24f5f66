/*
 * Holds a reply of an int code, a message and a DataBean of four int counters named type1, type3,
 * type5 and type6. Setters store values directly, so unset counters are 0.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class WorkerOrderNumBean {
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
     * Static nested. Its counter set differs from OrderNumBean's, which holds type2, type3, type4
     * and type5, so the two classes cannot stand in for each other.
     */
    public static class DataBean {
        private int type1;
        private int type3;
        private int type5;
        private int type6;

        public int getType1() {
            return type1;
        }

        public void setType1(int type1) {
            this.type1 = type1;
        }

        public int getType3() {
            return type3;
        }

        public void setType3(int type3) {
            this.type3 = type3;
        }

        public int getType5() {
            return type5;
        }

        public void setType5(int type5) {
            this.type5 = type5;
        }

        public int getType6() {
            return type6;
        }

        public void setType6(int type6) {
            this.type6 = type6;
        }
    }
}
