/*
 * Carries one status string, null until the object is filled.
 */
package com.example.mylibrary.HttpClient.Bean;

public class ChecnQualitBean {
    private String status;

    public String getStatus() { return status; }
}
