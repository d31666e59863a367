/*
 * Holds an order string, a message and an order_id, all kept as text.
 */
package com.example.mylibrary.HttpClient.Bean;

public class ZfbBean {
    private String order;
    private String msg;
    private String order_id;

    public String getOrder() { return order; }
    public String getMsg() { return msg; }
    public String getOrder_id() { return order_id; }
}
