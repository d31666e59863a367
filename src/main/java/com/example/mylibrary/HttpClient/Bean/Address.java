/*
 * Carries a status string and a list of address entries, each made of seven strings with getters
 * only.
 */
package com.example.mylibrary.HttpClient.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing in this class assigns its fields, so every getter returns null until the object is
 * filled from outside.
 */
public class Address {
    private String status;
    private List<DataBean> data;

    public String getStatus() { return status; }
    public List<DataBean> getData() { return data; }

    /**
     * Serializable on its own, unlike Address, so a single entry can be serialized without the
     * list.
     */
    public static class DataBean implements Serializable {
        private String ID;
        private String user_name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getID() { return ID; }
        public String getUser_name() { return user_name; }
        public String getMobile() { return mobile; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
    }
}
