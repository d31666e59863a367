/*
 * Holds a string status and a message, the smallest answer shape here.
 */
package com.example.mylibrary.HttpClient.Bean;

public class status {
    private String status;
    private String msg;

    public String getStatus() { return status; }
    public String getMsg() { return msg; }
}
