/*
 * Holds one parsed answer with three lists. Article entries hold titled content children, goods
 * entries hold string prices and sales, and sb entries group goods lines under datas_child items
 * that have a double price and a checked flag. ArticleBean.DataChildBean alone implements
 * Serializable, so one content child can go through Java serialization while its parent
 * ArticleBean cannot.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

public class TBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ArticleBean> article;
        private List<GoodsBean> goods;
        private List<SbBean> sb;

        public List<ArticleBean> getArticle() { return article; }
        public List<GoodsBean> getGoods() { return goods; }
        public List<SbBean> getSb() { return sb; }

        public static class ArticleBean {
            private String title;
            private String img;
            private List<DataChildBean> data_child;

            public String getTitle() { return title; }
            public String getImg() { return img; }
            public List<DataChildBean> getData_child() { return data_child; }

            /**
             * Serializable works here because both fields are Strings; adding a field of a
             * non-serializable type would make serializing it throw at runtime.
             */
            public static class DataChildBean implements Serializable {
                private String title;
                private String content;

                public String getTitle() { return title; }
                public String getContent() { return content; }
            }
        }

        public static class GoodsBean {
            private String id;
            private String img_url;
            private String goods_name;
            private String seal_price;
            private String sales;

            public String getId() { return id; }
            public String getImg_url() { return img_url; }
            public String getGoods_name() { return goods_name; }
            public String getSeal_price() { return seal_price; }
            public String getSales() { return sales; }
        }

        public static class SbBean {
            private String call_index;
            private List<DatasChildBean> datas_child;

            public String getCall_index() { return call_index; }
            public List<DatasChildBean> getDatas_child() { return datas_child; }

            public static class DatasChildBean {
                private String id;
                /**
                 * A double, unlike the string seal_price values of the child lines beneath it.
                 */
                private double price;
                /**
                 * The only field in TBean with a setter. It is false unless the parsed text sets
                 * it, and setChecked changes it on this object only.
                 */
                private boolean checked;
                private List<ChildDataBeanX> child_data;

                public String getId() { return id; }
                public double getPrice() { return price; }
                public boolean isChecked() { return checked; }
                public void setChecked(boolean checked) { this.checked = checked; }
                public List<ChildDataBeanX> getChild_data() { return child_data; }

                public static class ChildDataBeanX {
                    private String goods_id;
                    private String number;
                    private String img_url;
                    private String title;
                    /**
                     * Text; a caller summing lines parses each seal_price and number, so "3" and
                     * "1.50" give 4.50.
                     */
                    private String seal_price;

                    public String getGoods_id() { return goods_id; }
                    public String getNumber() { return number; }
                    public String getImg_url() { return img_url; }
                    public String getTitle() { return title; }
                    public String getSeal_price() { return seal_price; }
                }
            }
        }
    }
}
