/*
 * Wraps one data object with three parts: a single top record, a body list of named groups and a
 * foot list of entries.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

public class MdBean {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * top is an object while body and foot are lists; any of the three may be null.
     */
    public static class DataBean {
        private TopBean top;
        private List<BodyBean> body;
        private List<FootBean> foot;

        public TopBean getTop() { return top; }
        public List<BodyBean> getBody() { return body; }
        public List<FootBean> getFoot() { return foot; }

        /**
         * Only TopBean is Serializable, so it can be serialized apart from the rest of the
         * structure.
         */
        public static class TopBean implements Serializable {
            private String shop_name;
            private String shop_address;
            private String mobile;
            /**
             * List of image URL strings; may be null or empty.
             */
            private List<String> imgs;
            /**
             * Primitive doubles, so missing coordinates read 0.0 rather than null.
             */
            private double coordinate_Latitude;
            private double coordinate_Longitude;

            public String getShop_name() { return shop_name; }
            public String getShop_address() { return shop_address; }
            public String getMobile() { return mobile; }
            public List<String> getImgs() { return imgs; }
            public double getCoordinate_Latitude() { return coordinate_Latitude; }
            public double getCoordinate_Longitude() { return coordinate_Longitude; }
        }

        /**
         * Each group has a goods_name heading and a pro_data list of entries.
         */
        public static class BodyBean {
            private String goods_name;
            private List<ProDataBean> pro_data;

            public String getGoods_name() { return goods_name; }
            public List<ProDataBean> getPro_data() { return pro_data; }

            /**
             * Entries carry id, title, seal_price and a miaoshu string, with no pic or sales
             * field.
             */
            public static class ProDataBean {
                private String id;
                private String title;
                private String seal_price;
                private String miaoshu;

                public String getId() { return id; }
                public String getTitle() { return title; }
                public String getSeal_price() { return seal_price; }
                public String getMiaoshu() { return miaoshu; }
            }
        }

        /**
         * Foot entries have their own shape, with pic and sales but no miaoshu.
         */
        public static class FootBean {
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
