/*
 * Represents a reply of an int code, a message and a DataBean with an introduce text and a list of
 * StaffVoBean entries. Each entry has a name, headImage, age, jobTitle, number and introduce. All
 * accessors are direct gets and sets, and getStaffVo returns the very list passed to setStaffVo,
 * or null before one is set.
 */
package com.valtabex.qq.zbmaintenance.service.model;

import java.util.List;

public class ZBDateBean {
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
        private String introduce;
        /**
         * staffVo is null, not an empty list, until set, so a loop over getStaffVo() needs a null
         * check first.
         */
        private List<StaffVoBean> staffVo;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<StaffVoBean> getStaffVo() {
            return staffVo;
        }

        public void setStaffVo(List<StaffVoBean> staffVo) {
            this.staffVo = staffVo;
        }

        /**
         * Static nested staff entry. number is a String here, while age is an int that defaults to
         * 0, and this introduce is separate from DataBean's introduce.
         */
        public static class StaffVoBean {
            private String name;
            private String headImage;
            private int age;
            private String jobTitle;
            private String number;
            private String introduce;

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

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
