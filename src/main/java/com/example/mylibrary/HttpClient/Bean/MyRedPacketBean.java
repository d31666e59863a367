/*
 * Carries a msg string and a list of entries, each with ten string fields and getters only.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class MyRedPacketBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /**
     * Every field, including the ids and end_time, is a string, so any comparison or arithmetic
     * needs parsing first.
     */
    public static class DataBean {
        private String id;
        private String activity_id;
        private String seal_price;
        private String product_title;
        private String end_time;
        private String shop_name;
        private String img_url;
        /**
         * Both shop_id and product_id are kept, so an entry can point to its shop and to its
         * product on its own.
         */
        private String shop_id;
        private String product_id;
        /**
         * open_list is a plain string; nothing here splits or interprets it.
         */
        private String open_list;

        public String getId() { return id; }
        public String getActivity_id() { return activity_id; }
        public String getSeal_price() { return seal_price; }
        public String getProduct_title() { return product_title; }
        public String getEnd_time() { return end_time; }
        public String getShop_name() { return shop_name; }
        public String getImg_url() { return img_url; }
        public String getShop_id() { return shop_id; }
        public String getProduct_id() { return product_id; }
        public String getOpen_list() { return open_list; }
    }
}
