/*
 * Holds one DataBean with an int sales_count and a list of children, each carrying a list of
 * strings in contents_mobi. Both the outer and the inner lists may be null when absent.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.util.List;

public class VerciaImaBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int sales_count;
        private List<ChildrenBean> children;

        public int getSales_count() { return sales_count; }
        public List<ChildrenBean> getChildren() { return children; }

        public static class ChildrenBean {
            private List<String> contents_mobi;

            public List<String> getContents_mobi() { return contents_mobi; }
        }
    }
}
