/*
 * Like OrderBean but totals points: amount_point is an int, and each line holds its point value as
 * a string for the caller to parse.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class OrderBean2 {
    private int amount_point;
    private List<DataBean> data;

    public int getAmount_point() { return amount_point; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String img_url;
        private String title;
        private String number;
        private String point;

        public String getImg_url() { return img_url; }
        public String getTitle() { return title; }
        public String getNumber() { return number; }
        public String getPoint() { return point; }
    }
}
