/*
 * Holds an int status, a message and a list of entries. DataBean implements Serializable, so one
 * entry can be passed whole through Java serialization, while YhqBean itself cannot.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

public class YhqBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * total and avai are ints that default to 0; amount and the times stay strings to be
         * parsed.
         */
        private int total;
        private int avai;
        private String act_title;
        private String amount;
        private String start_time;
        private String end_time;
        private String use_type;

        public String getId() { return id; }
        public int getTotal() { return total; }
        public int getAvai() { return avai; }
        public String getAct_title() { return act_title; }
        public String getAmount() { return amount; }
        public String getStart_time() { return start_time; }
        public String getEnd_time() { return end_time; }
        public String getUse_type() { return use_type; }
    }
}
