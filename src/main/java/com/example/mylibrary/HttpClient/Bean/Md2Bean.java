/*
 * Three nested levels where only the innermost class carries data.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class Md2Bean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * Neither this class nor DataChildBean holds anything but the next list down.
     */
    public static class DataBean {
        private List<DataChildBean> data_child;

        public List<DataChildBean> getData_child() { return data_child; }

        public static class DataChildBean {
            private List<ProDataBean> pro_data;

            public List<ProDataBean> getPro_data() { return pro_data; }

            /**
             * Reaching an entry takes
             * getData().get(i).getData_child().get(j).getPro_data().get(k); a null at any level
             * breaks the chain.
             */
            public static class ProDataBean {
                private String id;
                private String pic;
                private String title;
                private String seal_price;
                private String sales;

                public String getId() { return id; }
                public String getPic() { return pic; }
                public String getTitle() { return title; }
                public String getSeal_price() { return seal_price; }
                public String getSales() { return sales; }
            }
        }
    }
}
