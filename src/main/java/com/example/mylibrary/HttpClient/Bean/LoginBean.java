/*
 * Carries a single Code string, null until filled.
 */
package com.example.mylibrary.HttpClient.Bean;

public class LoginBean {
    private String Code;

    public String getCode() { return Code; }
}
