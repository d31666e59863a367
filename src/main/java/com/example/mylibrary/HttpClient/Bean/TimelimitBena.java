/*
 * The list sits under content, not data, so it is read with getContent(). Each entry's price and
 * sales are strings.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class TimelimitBena {
    private List<ContentBean> content;

    public List<ContentBean> getContent() { return content; }

    public static class ContentBean {
        private String id;
        private String aid;
        private String title;
        /**
         * Text; parse it before use.
         */
        private String price;
        private String img_url;
        private String sales;

        public String getId() { return id; }
        public String getAid() { return aid; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public String getImg_url() { return img_url; }
        public String getSales() { return sales; }
    }
}
