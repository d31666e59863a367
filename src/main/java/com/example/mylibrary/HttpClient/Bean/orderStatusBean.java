/*
 * Holds a list of orders, each with header strings and child lines. Both DataBean and
 * ChildDataBean implement Serializable, so a whole order with its lines can go through Java
 * serialization, provided the runtime List class in child_data is itself serializable. Each line
 * has two fields with setters, pf and content, the only values here that can be changed after
 * parsing.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

public class orderStatusBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String shop_name;
        private String numbers;
        private String status;
        private String order_buy_type;
        private String zjf;
        private String activity_id;
        private String amount_offset;
        private String zje;
        private String is_shop;
        private String payment_status;
        private String order_seqno;
        private String shop_id;
        private String expect_time;
        private String service_code;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<ChildDataBean> child_data;

        public String getShop_name() { return shop_name; }
        public String getNumbers() { return numbers; }
        public String getStatus() { return status; }
        public String getOrder_buy_type() { return order_buy_type; }
        public String getZjf() { return zjf; }
        public String getActivity_id() { return activity_id; }
        public String getAmount_offset() { return amount_offset; }
        public String getZje() { return zje; }
        public String getIs_shop() { return is_shop; }
        public String getPayment_status() { return payment_status; }
        public String getOrder_seqno() { return order_seqno; }
        public String getShop_id() { return shop_id; }
        public String getExpect_time() { return expect_time; }
        public String getService_code() { return service_code; }
        public List<ChildDataBean> getChild_data() { return child_data; }

        public static class ChildDataBean implements Serializable {
            private String id;
            private String aid;
            private String order_id;
            private String img_url;
            private String product_title;
            private String order_buy_type;
            private String point;
            /**
             * Text like the other money fields; real_price "9.90" and quantity "2" must be parsed
             * to get 19.80.
             */
            private String real_price;
            private String quantity;
            /**
             * A float that defaults to 0.0 until setPf stores a value. No range is checked, so any
             * float, a negative one included, is kept.
             */
            private float pf;
            /**
             * Starts as the parsed value or null and is replaced by setContent; only this object
             * changes.
             */
            private String content;

            public String getId() { return id; }
            public String getAid() { return aid; }
            public String getOrder_id() { return order_id; }
            public String getImg_url() { return img_url; }
            public String getProduct_title() { return product_title; }
            public String getOrder_buy_type() { return order_buy_type; }
            public String getPoint() { return point; }
            public String getReal_price() { return real_price; }
            public String getQuantity() { return quantity; }
            public float getPf() { return pf; }
            public void setPf(float pf) { this.pf = pf; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }
    }
}
