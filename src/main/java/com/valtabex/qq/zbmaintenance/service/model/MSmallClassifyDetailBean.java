/*
 * Holds an int code, a message and one DataBean that gathers a name, an image and introduction
 * text, four double amounts, a material summary string, date and time lists, one address record, a
 * list of material lines and a list of comments. The three nested static classes are plain holders
 * reached only through DataBean's getters and setters. Nothing here computes a value: payPrice,
 * materialCost and materialStr are all stored as set, so keeping them in line with materialVos is
 * left to whoever fills the bean.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

/**
 * No constructor is declared, so a new instance has code 0 and null message and data until the
 * setters run.
 */
public class MSmallClassifyDetailBean {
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
     * Static nested class. When it is built with the implicit no-argument constructor, its four
     * double fields start at 0.0 and its object and list fields at null.
     */
    public static class DataBean {
        private String name;
        private String image;
        private String introduce;
        private double laborCost;
        private double materialCost;
        private double freightCost;
        /**
         * Not derived from the other three costs. For example, laborCost 30.0, materialCost 20.0
         * and freightCost 5.0 still leave payPrice at 0.0 until setPayPrice is called.
         */
        private double payPrice;
        /**
         * A single string held apart from materialVos; setting one never updates the other.
         */
        private String materialStr;
        /**
         * Kept by reference, as are repairTimes, materialVos and commentVos. Nothing checks that
         * repairDates and repairTimes have matching lengths.
         */
        private List<String> repairDates;
        private List<String> repairTimes;
        /**
         * Null until setAddressVo runs.
         */
        private AddressVoBean addressVo;
        private List<MaterialVosBean> materialVos;
        private List<CommentVosBean> commentVos;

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

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public double getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(double laborCost) {
            this.laborCost = laborCost;
        }

        public double getMaterialCost() {
            return materialCost;
        }

        public void setMaterialCost(double materialCost) {
            this.materialCost = materialCost;
        }

        public double getFreightCost() {
            return freightCost;
        }

        public void setFreightCost(double freightCost) {
            this.freightCost = freightCost;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public String getMaterialStr() {
            return materialStr;
        }

        public void setMaterialStr(String materialStr) {
            this.materialStr = materialStr;
        }

        public List<String> getRepairDates() {
            return repairDates;
        }

        public void setRepairDates(List<String> repairDates) {
            this.repairDates = repairDates;
        }

        public List<String> getRepairTimes() {
            return repairTimes;
        }

        public void setRepairTimes(List<String> repairTimes) {
            this.repairTimes = repairTimes;
        }

        public AddressVoBean getAddressVo() {
            return addressVo;
        }

        public void setAddressVo(AddressVoBean addressVo) {
            this.addressVo = addressVo;
        }

        public List<MaterialVosBean> getMaterialVos() {
            return materialVos;
        }

        public void setMaterialVos(List<MaterialVosBean> materialVos) {
            this.materialVos = materialVos;
        }

        public List<CommentVosBean> getCommentVos() {
            return commentVos;
        }

        public void setCommentVos(List<CommentVosBean> commentVos) {
            this.commentVos = commentVos;
        }

        /**
         * Declares the same five fields as AppointTimeAndAddressBean.DataBean.AddressVoBean but is
         * a distinct type, so an instance of one cannot be passed where the other is expected.
         */
        public static class AddressVoBean {
            private int id;
            private String address;
            private String detailAddress;
            private String name;
            private String phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One material line with a name, a double price and an int number.
         */
        public static class MaterialVosBean {
            private String name;
            /**
             * No line total is kept; if one is needed, the caller must work it out. For example,
             * price 12.5 with number 4 gives 50.0.
             */
            private double price;
            /**
             * Defaults to 0 when never set.
             */
            private int number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }

        /**
         * One comment record in which every field apart from the int id is a String, including the
         * three time fields, so no date parsing or ordering happens here.
         */
        public static class CommentVosBean {
            /**
             * Defaults to 0 when never set.
             */
            private int id;
            private String mobile;
            private String headImage;
            private String content;
            /**
             * A single String rather than a list; any splitting into separate images is left to
             * the caller.
             */
            private String images;
            private String label;
            /**
             * Stored as text, so comparing or sorting these three times needs parsing outside this
             * class.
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
