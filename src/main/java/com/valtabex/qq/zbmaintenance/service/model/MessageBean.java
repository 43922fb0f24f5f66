/*
 * Holds an int code, a message and a list of DataBean message entries, each with an id, order
 * number, status text, creation time and an int isClick value, where equality rests on id alone.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MessageBean {
    private int code;
    private String message;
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
        private String orderNo;
        private String statusStr;
        private String createTime;
        /**
         * An int, not a boolean; whatever value is set is returned unchanged.
         */
        private int isClick;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        // Equal ids are the same message, so the lists' duplicate removal (a HashSet) can drop a
        // message that two pages both returned.
        @Override
        public boolean equals(Object o) {
            // Only id is compared, so entries with equal id but different isClick or statusStr are
            // equal; null gives false, and instanceof lets a subclass instance equal a DataBean
            // with the same id.
            return o instanceof DataBean && ((DataBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Matches equals by using id alone; id must stay unchanged while an entry is in a hash
            // set or map, or lookups miss it.
            return id;
        }
    }
}
