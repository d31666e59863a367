/*
 * Flat list of entries, each with an id, title, pic, point and seal_price string.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class ChildCategory {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String title;
        private String pic;
        private String point;
        private String seal_price;
        /**
         * The only mutable field, false by default; setCleck flips it per entry without touching
         * the string fields, which have no setters.
         */
        private boolean cleck;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getPic() { return pic; }
        public String getPoint() { return point; }
        public String getSeal_price() { return seal_price; }
        public boolean isCleck() { return cleck; }
        public void setCleck(boolean cleck) { this.cleck = cleck; }
    }
}
