/*
 * Flat list of goods entries, each with an id, image URL, name, seal_price and sales strings.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class LikeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * No setters; each field is null until the object is filled from outside.
     */
    public static class DataBean {
        private String id;
        private String img_url;
        private String goods_name;
        private String seal_price;
        private String sales;

        public String getId() { return id; }
        public String getImg_url() { return img_url; }
        public String getGoods_name() { return goods_name; }
        public String getSeal_price() { return seal_price; }
        public String getSales() { return sales; }
    }
}
