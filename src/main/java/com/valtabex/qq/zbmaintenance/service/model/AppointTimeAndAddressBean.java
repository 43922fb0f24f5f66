/*
 * Holds an int code, a message and a DataBean that pairs a labor cost with two string lists and
 * one nested address record. Values move only through getters and setters, and nothing links the
 * date list to the time list or checks their lengths.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

/**
 * With no declared constructor, a fresh instance has code 0 and null message and data.
 */
public class AppointTimeAndAddressBean {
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
        private double laborCost;
        /**
         * The setter keeps the caller's list reference and the getter hands the same reference
         * back, so changes made through either side show in this bean. A null list stays null.
         */
        private List<String> repairDates;
        private List<String> repairTimes;
        /**
         * Stays null until setAddressVo is called.
         */
        private AddressVoBean addressVo;

        public double getLaborCost() {
            return laborCost;
        }

        public void setLaborCost(double laborCost) {
            this.laborCost = laborCost;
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
         * Static nested class that declares the same five fields as
         * MSmallClassifyDetailBean.DataBean.AddressVoBean but is a separate type, so one cannot be
         * assigned to the other.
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
    }
}
