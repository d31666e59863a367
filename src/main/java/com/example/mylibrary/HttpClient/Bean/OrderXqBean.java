/*
 * Holds one parsed order: header fields plus a list of child lines. Every header value, the money
 * fields included, is a String, so callers convert before computing. Each ChildDataBean carries
 * its own order_buy_type beside the order's, so a line can be read without its parent.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class OrderXqBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String status;
        private String name;
        private String mobile;
        private String shop_name;
        private String expect_time;
        private String add_time;
        private String order_seqno;
        private String message;
        /**
         * Amounts arrive as text, and a missing key leaves null rather than zero, so parse with a
         * null check.
         */
        private String amount_offset;
        private String amount_coupon;
        private String activity_id;
        private String order_buy_type;
        private String zje;
        private String zjf;
        /**
         * Null when the answer has no child_data, since nothing here initializes it.
         */
        private List<ChildDataBean> child_data;

        public String getStatus() { return status; }
        public String getName() { return name; }
        public String getMobile() { return mobile; }
        public String getShop_name() { return shop_name; }
        public String getExpect_time() { return expect_time; }
        public String getAdd_time() { return add_time; }
        public String getOrder_seqno() { return order_seqno; }
        public String getMessage() { return message; }
        public String getAmount_offset() { return amount_offset; }
        public String getAmount_coupon() { return amount_coupon; }
        public String getActivity_id() { return activity_id; }
        public String getOrder_buy_type() { return order_buy_type; }
        public String getZje() { return zje; }
        public String getZjf() { return zjf; }
        public List<ChildDataBean> getChild_data() { return child_data; }

        public static class ChildDataBean {
            private String img_url;
            private String product_title;
            /**
             * quantity, point and real_price are strings; a line total such as 2 x 9.90 = 19.80
             * needs both values parsed first.
             */
            private String quantity;
            private String order_buy_type;
            private String point;
            private String real_price;

            public String getImg_url() { return img_url; }
            public String getProduct_title() { return product_title; }
            public String getQuantity() { return quantity; }
            public String getOrder_buy_type() { return order_buy_type; }
            public String getPoint() { return point; }
            public String getReal_price() { return real_price; }
        }
    }
}
