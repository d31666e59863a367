/*
 * Holds a string status and a list of groups, each with shops_name, coun, types and a list of item
 * lines. Items keep price as a double and point and number as ints. Only number has a setter, so a
 * screen can change a line's count on the parsed object in place.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class ShopCarBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String shops_name;
        private String coun;
        private String types;
        private List<DataChildBean> data_child;

        public String getShops_name() { return shops_name; }
        public String getCoun() { return coun; }
        public String getTypes() { return types; }
        public List<DataChildBean> getData_child() { return data_child; }

        public static class DataChildBean {
            private String aid;
            private String shop_id;
            private String pro_id;
            private String img_url;
            private String title;
            private String type;
            private double seal_price;
            private int point;
            private int number;

            public String getAid() { return aid; }
            public String getShop_id() { return shop_id; }
            public String getPro_id() { return pro_id; }
            public String getImg_url() { return img_url; }
            public String getTitle() { return title; }
            public String getType() { return type; }
            public double getSeal_price() { return seal_price; }
            public int getPoint() { return point; }
            public int getNumber() { return number; }
            /**
             * Changes only this object: nothing here sends the new count anywhere, and a zero or
             * negative value is stored as given.
             */
            public void setNumber(int number) { this.number = number; }
        }
    }
}
