/*
 * Holds a string status and one string payload, jia_data, read as given.
 */
package com.example.mylibrary.HttpClient.Bean;

public class ZABean {
    private String status;
    private String jia_data;

    public String getStatus() { return status; }
    public String getJia_data() { return jia_data; }
}
