/*
 * Holds one parsed answer: an int status, a message and a DataBean of string fields. There are no
 * setters, and any field that the parsed text leaves unset keeps Java's default, null for strings
 * and 0 for status.
 */
package com.example.mylibrary.HttpClient.Bean;

public class OpenRedPacketBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String award_id;
        private String activity_id;
        private String img_url;
        private String seal_price;
        /**
         * Kept as text, so a price must be parsed before any arithmetic.
         */
        private String product_title;
        private String end_time;
        private String product_id;
        private String open_list;

        public String getAward_id() { return award_id; }
        public String getActivity_id() { return activity_id; }
        public String getImg_url() { return img_url; }
        public String getSeal_price() { return seal_price; }
        public String getProduct_title() { return product_title; }
        public String getEnd_time() { return end_time; }
        public String getProduct_id() { return product_id; }
        public String getOpen_list() { return open_list; }
    }
}
