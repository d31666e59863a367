/*
 * Holds six string fields nested under wxPay. If the key is missing, wxPay is null and a chain
 * like getWxPay().getAppid() throws before reaching a field.
 */
package com.example.mylibrary.HttpClient.Bean;

public class WxBean {
    private WxPayBean wxPay;

    public WxPayBean getWxPay() { return wxPay; }

    public static class WxPayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a String here, not a long.
         */
        private String timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
    }
}
