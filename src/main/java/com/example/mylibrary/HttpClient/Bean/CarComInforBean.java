package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;

public class CarComInforBean {

    public static class DataBean implements Serializable {
        private String car_pp;
        private String car_cx;
        private String car_pl;
        private String car_nf;

        public String getCar_pp() { return car_pp; }
        public String getCar_cx() { return car_cx; }
        public String getCar_pl() { return car_pl; }
        public String getCar_nf() { return car_nf; }
    }
}
