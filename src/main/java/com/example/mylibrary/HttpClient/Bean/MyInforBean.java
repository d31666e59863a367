/*
 * Holds a status string and one data object with a username and a head_img_a string.
 */
package com.example.mylibrary.HttpClient.Bean;

public class MyInforBean {
    private String status;
    private DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    /**
     * data is a single object that may be null, so read it before calling its getters.
     */
    public static class DataBean {
        private String username;
        private String head_img_a;

        public String getUsername() { return username; }
        public String getHead_img_a() { return head_img_a; }
    }
}
