/*
 * Flat list of entries, each with an ID, shop_name, sales_count, shop_address and mobile string.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class Function {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * All fields are read-only strings, null if never filled.
     */
    public static class DataBean {
        private String ID;
        private String shop_name;
        private String sales_count;
        private String shop_address;
        private String mobile;

        public String getID() { return ID; }
        public String getShop_name() { return shop_name; }
        public String getSales_count() { return sales_count; }
        public String getShop_address() { return shop_address; }
        public String getMobile() { return mobile; }
    }
}
