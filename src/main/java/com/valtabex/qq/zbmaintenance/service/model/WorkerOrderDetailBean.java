/*
 * Models a reply of an int code, a message and one DataBean describing a single order in detail.
 * The DataBean holds order and customer text fields, service timing, a payType, five money
 * amounts, an optional comment, and two lists of items and materials. The nested CommentVoBean,
 * ItemsBean and MaterialsBean hold those parts, and each is reached through the matching getter on
 * DataBean. All setters assign directly with no checks, so unset strings and objects are null,
 * numbers are 0, and both lists are kept by reference. Only MaterialsBean implements Serializable.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.io.Serializable;
import java.util.List;

public class WorkerOrderDetailBean {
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
     * Static nested holder of one order, made of twelve strings, one int, five doubles and three
     * references. commentVo, items and materials stay null unless they are set, so a caller must
     * check them before use.
     */
    public static class DataBean {
        private String orderNo;
        private String categoryName;
        private String name;
        private String phone;
        private String address;
        private String detailAddress;
        /**
         * location is a single string, separate from address and detailAddress; nothing here
         * splits it into parts or checks its format.
         */
        private String location;
        private String explain;
        /**
         * images is held as one String, not a list, and is returned unchanged.
         */
        private String images;
        private String orderTime;
        private String serviceTime;
        private String serviceWeek;
        /**
         * payType here is the order-level value. Each ItemsBean carries its own payType, and this
         * class does not keep the two in step.
         */
        private int payType;
        /**
         * The five double amounts, from laborCost to payPrice, are each stored as set, and
         * payPrice is not computed from the other four. For example, setting laborCost to 50.0 and
         * materialCost to 30.0 leaves payPrice at 0.0 until setPayPrice runs.
         */
        private double laborCost;
        private double materialCost;
        private double freightCost;
        private double repairCost;
        private double payPrice;
        /**
         * commentVo stays null until setCommentVo runs, so calling getCommentVo().getContent() on
         * an order read without a comment throws NullPointerException.
         */
        private CommentVoBean commentVo;
        /**
         * setItems and setMaterials store their lists by reference, so later changes to the passed
         * lists show through the getters. Each list is null, not empty, until set.
         */
        private List<ItemsBean> items;
        private List<MaterialsBean> materials;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getServiceWeek() {
            return serviceWeek;
        }

        public void setServiceWeek(String serviceWeek) {
            this.serviceWeek = serviceWeek;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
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

        public double getRepairCost() {
            return repairCost;
        }

        public void setRepairCost(double repairCost) {
            this.repairCost = repairCost;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        public CommentVoBean getCommentVo() {
            return commentVo;
        }

        public void setCommentVo(CommentVoBean commentVo) {
            this.commentVo = commentVo;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public void setMaterials(List<MaterialsBean> materials) {
            this.materials = materials;
        }

        /**
         * Static nested comment record with an int id and eight strings. Like DataBean's, its
         * images is one string. commentTime, createTime and updateTime are kept as unparsed text,
         * so ordering or comparing them as dates is up to the caller.
         */
        public static class CommentVoBean {
            private int id;
            private String mobile;
            private String headImage;
            private String content;
            private String images;
            /**
             * label is stored as one string and returned unchanged; nothing here splits it.
             */
            private String label;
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

        /**
         * Static nested item entry, each with its own repairCost, explain, orderTime, payType and
         * isFirstPay. These are separate from the same-named fields on DataBean, and setting one
         * never updates the other.
         */
        public static class ItemsBean {
            private double repairCost;
            private String explain;
            private String orderTime;
            private int payType;
            /**
             * isFirstPay is an int, not a boolean, so any value can be stored, not only 0 or 1. It
             * defaults to 0.
             */
            private int isFirstPay;

            public double getRepairCost() {
                return repairCost;
            }

            public void setRepairCost(double repairCost) {
                this.repairCost = repairCost;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getIsFirstPay() {
                return isFirstPay;
            }

            public void setIsFirstPay(int isFirstPay) {
                this.isFirstPay = isFirstPay;
            }
        }

        /**
         * Implements Serializable, and its fields (two strings, two doubles and an int) are all
         * serializable, so an instance can be written with Java object serialization. DataBean and
         * the other nested classes do not implement Serializable, so writing one of them with
         * ObjectOutputStream throws NotSerializableException.
         */
        public static class MaterialsBean implements Serializable {
            private String name;
            private String image;
            /**
             * totalPrice is stored as set and is not recomputed from price and number. For
             * example, price 12.5 and number 4 leave totalPrice at 0.0 until setTotalPrice(50.0)
             * is called.
             */
            private double price;
            private int number;
            private double totalPrice;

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

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
