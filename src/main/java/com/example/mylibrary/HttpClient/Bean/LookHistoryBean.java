/*
 * Holds a status string and a data list of groups; each group has an add_time and a child_data
 * list of entries.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class LookHistoryBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    /**
     * Entries are grouped under their add_time, so showing all of them means looping over groups
     * and then over each child_data list.
     */
    public static class DataBean {
        private String add_time;
        private List<ChildDataBean> child_data;

        public String getAdd_time() { return add_time; }
        public List<ChildDataBean> getChild_data() { return child_data; }

        /**
         * Each entry keeps both an id and a history_id, along with seal_price and market_price as
         * strings.
         */
        public static class ChildDataBean {
            private String id;
            private String history_id;
            private String img_url;
            private String title;
            private String seal_price;
            private String market_price;

            public String getId() { return id; }
            public String getHistory_id() { return history_id; }
            public String getImg_url() { return img_url; }
            public String getTitle() { return title; }
            public String getSeal_price() { return seal_price; }
            public String getMarket_price() { return market_price; }
        }
    }
}
