/*
 * Holds one page of DataManager.getAllComment(pageNo, type), filled by the Gson converter by
 * matching JSON keys to field names, with 0 or null left where a key is absent. The entries sit in
 * data.list, next to totalPage, which comes back with every page.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

/**
 * code and message sit beside data at the top level, as in AddressListBean and AllComboBean.
 */
public class AllCommentBean {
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
         * 0 when the reply has no totalPage key, so a zero count and a missing one look the same
         * here.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * content, images and label share their names with the keys
         * DataManager.userEvaluationOrder sends, and, as there, each is one String.
         */
        public static class ListBean {
            private int id;
            private String mobile;
            private String headImage;
            private String content;
            /**
             * images is one String for all pictures of a comment; nothing here splits it.
             */
            private String images;
            private String label;
            /**
             * The three times stay as the server's text; nothing in this class parses or compares
             * them.
             */
            private String commentTime;
            private String createTime;
            private String updateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
