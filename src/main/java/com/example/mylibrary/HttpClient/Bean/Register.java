/*
 * Holds a string status, a message and a DataBean with one ID; status is text here, unlike the int
 * status in YhqBean.
 */
package com.example.mylibrary.HttpClient.Bean;

public class Register {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() { return status; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String ID;

        public String getID() { return ID; }
    }
}
