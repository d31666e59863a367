/*
 * Flat list of entries, each with an image URL, user name, time, product title and type string.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class MarqueeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * All five fields are read-only strings that stay null when absent.
     */
    public static class DataBean {
        private String img_url;
        private String user_name;
        private String time;
        private String product_title;
        private String type;

        public String getImg_url() { return img_url; }
        public String getUser_name() { return user_name; }
        public String getTime() { return time; }
        public String getProduct_title() { return product_title; }
        public String getType() { return type; }
    }
}
