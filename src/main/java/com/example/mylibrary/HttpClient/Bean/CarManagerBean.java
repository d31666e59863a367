package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a status string and a list of DataBean entries. Each entry has an id, five one-letter
 * string fields and four car_ strings, all exposed through getters only.
 */
public class CarManagerBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    /**
     * Serializable while the outer class is not, so an entry can be serialized or passed along by
     * itself.
     */
    public static class DataBean implements Serializable {
        /**
         * No setters: values appear only when the object is filled from outside, otherwise each
         * getter returns null.
         */
        private String id;
        private String q;
        private String r;
        private String e;
        private String s;
        private String w;
        private String car_pp;
        private String car_cx;
        private String car_pl;
        private String car_nf;

        public String getId() { return id; }
        public String getQ() { return q; }
        public String getR() { return r; }
        public String getE() { return e; }
        public String getS() { return s; }
        public String getW() { return w; }
        public String getCar_pp() { return car_pp; }
        public String getCar_cx() { return car_cx; }
        public String getCar_pl() { return car_pl; }
        public String getCar_nf() { return car_nf; }
    }
}
