/*
 * The outer class has no members of its own and serves only to scope DataBean.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;

public class CarComInforBean {

    /**
     * Unlike most beans here it has setters, so code can fill each of the four car_ strings itself
     * before serializing an entry; any unset field stays null.
     */
    public static class DataBean implements Serializable {
        private String car_pp;
        private String car_cx;
        private String car_pl;
        private String car_nf;

        public String getCar_pp() { return car_pp; }
        public String getCar_cx() { return car_cx; }
        public String getCar_pl() { return car_pl; }
        public String getCar_nf() { return car_nf; }
        public void setCar_pp(String car_pp) { this.car_pp = car_pp; }
        public void setCar_cx(String car_cx) { this.car_cx = car_cx; }
        public void setCar_pl(String car_pl) { this.car_pl = car_pl; }
        public void setCar_nf(String car_nf) { this.car_nf = car_nf; }
    }
}
