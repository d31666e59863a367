/*
 * Holds a string status and a list of items, each with its own id, a goods_id, a type, an image, a
 * title and a string price.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class ScBena {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String goods_id;
        private String type;
        private String img_url;
        private String title;
        /**
         * Text, not a number; parse it before summing or comparing.
         */
        private String seal_price;

        public String getId() { return id; }
        public String getGoods_id() { return goods_id; }
        public String getType() { return type; }
        public String getImg_url() { return img_url; }
        public String getTitle() { return title; }
        public String getSeal_price() { return seal_price; }
    }
}
