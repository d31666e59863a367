/*
 * Holds a three-level nested answer: a list of groups, each with child items, and each item with a
 * list of ProDataBean entries that carry only a seal_price string. Reaching a price means walking
 * data, data_child and pro_data, and any of these may be null.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class RecommendBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private List<DataChildBean> data_child;

        public List<DataChildBean> getData_child() { return data_child; }

        public static class DataChildBean {
            private String id;
            private String img_url;
            private String goods_name;
            private List<ProDataBean> pro_data;

            public String getId() { return id; }
            public String getImg_url() { return img_url; }
            public String getGoods_name() { return goods_name; }
            public List<ProDataBean> getPro_data() { return pro_data; }

            public static class ProDataBean {
                private String seal_price;

                public String getSeal_price() { return seal_price; }
            }
        }
    }
}
