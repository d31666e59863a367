/*
 * Three levels deep: one data object holds child_data, and each child holds a shop_data list of
 * shop records.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class CleanCarBean {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * data is a single object, not a list, unlike most beans in this package.
     */
    public static class DataBean {
        private List<ChildDataBean> child_data;

        public List<ChildDataBean> getChild_data() { return child_data; }

        /**
         * Reaching a shop takes getData().getChild_data().get(i).getShop_data().get(j); any level
         * may be null.
         */
        public static class ChildDataBean {
            private List<ShopDataBean> shop_data;

            public List<ShopDataBean> getShop_data() { return shop_data; }

            public static class ShopDataBean {
                private String ID;
                private String img;
                private String shop_name;
                private String sales_count;
                private String shop_address;
                /**
                 * Latitude and longitude are primitive doubles, so a missing value reads 0.0
                 * rather than null and cannot be told apart from a real zero.
                 */
                private double coordinate_Latitude;
                private double coordinate_Longitude;

                public String getID() { return ID; }
                public String getImg() { return img; }
                public String getShop_name() { return shop_name; }
                public String getSales_count() { return sales_count; }
                public String getShop_address() { return shop_address; }
                public double getCoordinate_Latitude() { return coordinate_Latitude; }
                public double getCoordinate_Longitude() { return coordinate_Longitude; }
            }
        }
    }
}
