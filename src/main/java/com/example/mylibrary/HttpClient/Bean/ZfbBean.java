package com.example.mylibrary.HttpClient.Bean;

public class ZfbBean {
    private String order;
    private String msg;

    public String getOrder() { return order; }
    public String getMsg() { return msg; }
}
