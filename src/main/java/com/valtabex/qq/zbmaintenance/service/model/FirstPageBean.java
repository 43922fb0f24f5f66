/*
 * Holds an int code, a message and one DataBean with three image strings, a text string and four
 * int counters. Every field is accessed only through getters and setters, with no parsing or
 * validation.
 */
package com.valtabex.qq.zbmaintenance.service.model;

/**
 * No constructor is declared, so a new instance starts with code 0 and null message and data until
 * populated.
 */
public class FirstPageBean {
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
        /**
         * One String rather than a list; if it carries more than one image, splitting it is up to
         * the caller.
         */
        private String images;
        private String doorImage;
        private String feedBackImage;
        private String text;
        private int orderNumber;
        private int commentTotalNumber;
        /**
         * An int rather than a boolean, so any value can be stored. This class does not tie it to
         * staffNumber or read it anywhere.
         */
        private int isShowStaffNumber;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real zero.
         */
        private int staffNumber;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getDoorImage() {
            return doorImage;
        }

        public void setDoorImage(String doorImage) {
            this.doorImage = doorImage;
        }

        public String getFeedBackImage() {
            return feedBackImage;
        }

        public void setFeedBackImage(String feedBackImage) {
            this.feedBackImage = feedBackImage;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getCommentTotalNumber() {
            return commentTotalNumber;
        }

        public void setCommentTotalNumber(int commentTotalNumber) {
            this.commentTotalNumber = commentTotalNumber;
        }

        public int getIsShowStaffNumber() {
            return isShowStaffNumber;
        }

        public void setIsShowStaffNumber(int isShowStaffNumber) {
            this.isShowStaffNumber = isShowStaffNumber;
        }

        public int getStaffNumber() {
            return staffNumber;
        }

        public void setStaffNumber(int staffNumber) {
            this.staffNumber = staffNumber;
        }
    }
}
