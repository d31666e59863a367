/*
 * Holds a list of shop entries, each with an ID, image, name, address and sales_count as strings,
 * plus a coordinate pair.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class RepairBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String ID;
        private String img;
        private String shop_name;
        private String shop_address;
        private String sales_count;
        /**
         * Coordinates are doubles, so an absent value reads as 0.0, which is a real point, not
         * null; a caller cannot tell a missing value from zero.
         */
        private double coordinate_Latitude;
        private double coordinate_Longitude;

        public String getID() { return ID; }
        public String getImg() { return img; }
        public String getShop_name() { return shop_name; }
        public String getShop_address() { return shop_address; }
        public String getSales_count() { return sales_count; }
        public double getCoordinate_Latitude() { return coordinate_Latitude; }
        public double getCoordinate_Longitude() { return coordinate_Longitude; }
    }
}
