/*
 * Flat list of entries, each with user, shop and price strings, a gradsum string and a list of
 * image URLs.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class MyPjBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * GrildInnerAdapter reads getImg_urls() from the entry at a given position to fill its grid.
     */
    public static class DataBean {
        private String user_name;
        private String add_time;
        private String remark;
        private String shop_pic;
        private String shop_name;
        private String head_img;
        private String sale_price;
        /**
         * Stored as a String, unlike EvalutBean's int gradsum, so numeric use requires parsing.
         */
        private String gradsum;
        /**
         * May be null, and that value is passed straight to GrildInnerBaseAdapter.
         */
        private List<String> img_urls;

        public String getUser_name() { return user_name; }
        public String getAdd_time() { return add_time; }
        public String getRemark() { return remark; }
        public String getShop_pic() { return shop_pic; }
        public String getShop_name() { return shop_name; }
        public String getHead_img() { return head_img; }
        public String getSale_price() { return sale_price; }
        public String getGradsum() { return gradsum; }
        public List<String> getImg_urls() { return img_urls; }
    }
}
