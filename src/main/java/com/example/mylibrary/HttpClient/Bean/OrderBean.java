/*
 * Holds a parsed list of order lines with a total amount_pay and an offset; each DataBean line
 * keeps its price and number as strings.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class OrderBean {
    /**
     * A double, unlike the lines' string prices; an absent value reads as 0.0.
     */
    private double amount_pay;
    private String offset;
    private List<DataBean> data;

    public double getAmount_pay() { return amount_pay; }
    public String getOffset() { return offset; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String img_url;
        private String title;
        private String number;
        private String seal_price;

        public String getId() { return id; }
        public String getImg_url() { return img_url; }
        public String getTitle() { return title; }
        public String getNumber() { return number; }
        public String getSeal_price() { return seal_price; }
    }
}
