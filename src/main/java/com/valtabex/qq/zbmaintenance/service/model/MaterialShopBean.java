/*
 * Holds an int code, a message and one DataBean that joins a ConfigBean with a list of
 * CategorysBean groups. ConfigBean carries a freight amount, lists of date and time strings and
 * one AddressVoBean, while each CategorysBean names a group and holds its ListBean items with
 * price and count. Data is reached top-down: getData, then getConfig or getCategorys, then each
 * category's getList, and any level is null until its setter runs. No class here validates, copies
 * or derives values.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class MaterialShopBean {
    private int code;
    private String message;
    /**
     * A single object, not a list like the data of the list-based beans; null until set.
     */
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
        private ConfigBean config;
        /**
         * Each category brings its own item list, so the same material can appear under several
         * categories as separate ListBean objects; nothing here merges them.
         */
        private List<CategorysBean> categorys;

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public static class ConfigBean {
            /**
             * A single amount held per configuration, not per item; ListBean has no freight field.
             */
            private double freightCost;
            /**
             * Dates and times are two separate lists: nothing pairs them or checks that their
             * sizes match, so three dates with two times are stored as is.
             */
            private List<String> repairDates;
            private List<String> repairTimes;
            /**
             * One address object, not a list; null until setAddressVo is called.
             */
            private AddressVoBean addressVo;

            public double getFreightCost() {
                return freightCost;
            }

            public void setFreightCost(double freightCost) {
                this.freightCost = freightCost;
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

            /**
             * Nested inside ConfigBean, so outside code names it
             * MaterialShopBean.DataBean.ConfigBean.AddressVoBean; being static, it needs no
             * enclosing instance.
             */
            public static class AddressVoBean {
                private int id;
                private String address;
                /**
                 * Stored apart from address and never joined with it; combining the two strings is
                 * left to whoever reads them.
                 */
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
        }

        public static class CategorysBean {
            private int id;
            private String name;
            /**
             * Items of this category, null until set; the reference passed to setList is kept, not
             * copied.
             */
            private List<ListBean> list;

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

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private int id;
                private String name;
                private String image;
                private double price;
                /**
                 * Plain int count with no range check; the class holds no total, so a price of 3.0
                 * with number 2 yields no 6.0 anywhere here.
                 */
                private int number;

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
        }
    }
}
