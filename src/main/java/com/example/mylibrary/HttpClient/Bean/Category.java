/*
 * Two-level list: each DataBean has a category_name and its own data_child list of items.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class Category {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Reaching an item takes getData().get(i).getData_child().get(j); either list may be null if
     * never filled.
     */
    public static class DataBean {
        private String category_name;
        private List<DataChildBean> data_child;

        public String getCategory_name() { return category_name; }
        public List<DataChildBean> getData_child() { return data_child; }

        /**
         * point and sales_count are kept as strings, so callers parse them if they need numbers.
         */
        public static class DataChildBean {
            private String id;
            private String img_url;
            private String goods_name;
            private String point;
            private String sales_count;

            public String getId() { return id; }
            public String getImg_url() { return img_url; }
            public String getGoods_name() { return goods_name; }
            public String getPoint() { return point; }
            public String getSales_count() { return sales_count; }
        }
    }
}
