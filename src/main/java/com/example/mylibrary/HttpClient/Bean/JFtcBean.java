/*
 * Carries an int status and a data list whose entries each hold a data_child list of items.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class JFtcBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private List<DataChildBean> data_child;

        public List<DataChildBean> getData_child() { return data_child; }

        /**
         * Items mix read-only fields with two mutable ones, number and clecked, so a list can
         * track a count and a selection for each item.
         */
        public static class DataChildBean {
            private String id;
            private String goods_id;
            private String pic;
            private String title;
            private String sales;
            private String seal_price;
            /**
             * point and number are ints that default to 0 when absent, while seal_price and sales
             * stay strings.
             */
            private int point;
            private int number;
            /**
             * Selection flag, false until setClecked is called.
             */
            private boolean clecked;

            public String getId() { return id; }
            public String getGoods_id() { return goods_id; }
            public String getPic() { return pic; }
            public String getTitle() { return title; }
            public String getSales() { return sales; }
            public String getSeal_price() { return seal_price; }
            public int getPoint() { return point; }
            public int getNumber() { return number; }
            /**
             * Stores whatever value is given; no lower or upper bound is checked here.
             */
            public void setNumber(int number) { this.number = number; }
            public boolean isClecked() { return clecked; }
            public void setClecked(boolean clecked) { this.clecked = clecked; }
        }
    }
}
