/*
 * Holds a list of shop entries. They have every field of RepairBean's entries plus shop_type,
 * shop_pf, tag and products, all strings.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class ShopBusiness {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String ID;
        private String img;
        private String shop_name;
        private String shop_type;
        private String shop_address;
        /**
         * sales_count is text even though it holds a count, so parse it before sorting
         * numerically.
         */
        private String sales_count;
        private String shop_pf;
        private String tag;
        /**
         * A single string, not a list; any structure inside it is left for the caller to split.
         */
        private String products;
        /**
         * A missing coordinate reads as 0.0 rather than null.
         */
        private double coordinate_Latitude;
        private double coordinate_Longitude;

        public String getID() { return ID; }
        public String getImg() { return img; }
        public String getShop_name() { return shop_name; }
        public String getShop_type() { return shop_type; }
        public String getShop_address() { return shop_address; }
        public String getSales_count() { return sales_count; }
        public String getShop_pf() { return shop_pf; }
        public String getTag() { return tag; }
        public String getProducts() { return products; }
        public double getCoordinate_Latitude() { return coordinate_Latitude; }
        public double getCoordinate_Longitude() { return coordinate_Longitude; }
    }
}
