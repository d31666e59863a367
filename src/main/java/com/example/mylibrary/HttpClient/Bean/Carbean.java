/*
 * Wraps a result list of entries with an id, title, first-letter field, image URL and a selection
 * flag.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class Carbean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        private String id;
        private String title;
        private String lettter_first;
        private String img_url;
        /**
         * The one mutable field, false by default, so a list can mark entries without any other
         * field changing.
         */
        private boolean checked;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getLettter_first() { return lettter_first; }
        public String getImg_url() { return img_url; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
