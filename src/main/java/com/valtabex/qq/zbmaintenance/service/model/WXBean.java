/*
 * Wraps an int code, a message and a DataBean of seven string fields: appId, partnerId, prepayId,
 * packageStr, nonceStr, timeStamp and sign. Each setter only stores its argument, so nothing here
 * builds, orders or checks these values. getData is null until setData runs.
 */
package com.valtabex.qq.zbmaintenance.service.model;

public class WXBean {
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
     * Static nested, so it is built without a WXBean. Every field is a String that is null until
     * set and is returned exactly as stored.
     */
    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageStr;
        private String nonceStr;
        /**
         * timeStamp is kept as text rather than a number, so its digits, including any leading
         * zeros, pass through unchanged.
         */
        private String timeStamp;
        /**
         * sign is held beside the other six values with no link to them; changing any of them
         * through a setter leaves sign as it was.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
