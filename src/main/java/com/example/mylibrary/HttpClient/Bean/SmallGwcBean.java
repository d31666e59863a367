/*
 * Holds one group with shop_name, totals and number as strings and a list of item lines. Each line
 * has a double seal_price and an int number with a setter.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class SmallGwcBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String shop_name;
        /**
         * totals is text and is not recomputed when a line's number changes. After setNumber it
         * can disagree with the lines, for example when a line goes from 2 x 5.0 to 3 x 5.0.
         */
        private String totals;
        private String number;
        private List<ChildDataBean> child_data;

        public String getShop_name() { return shop_name; }
        public String getTotals() { return totals; }
        public String getNumber() { return number; }
        public List<ChildDataBean> getChild_data() { return child_data; }

        public static class ChildDataBean {
            private String aid;
            private String pro_id;
            private String img_url;
            private String title;
            private double seal_price;
            private int number;

            public String getAid() { return aid; }
            public String getPro_id() { return pro_id; }
            public String getImg_url() { return img_url; }
            public String getTitle() { return title; }
            public double getSeal_price() { return seal_price; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
        }
    }
}
