/*
 * An int status, which reads 0 until filled, plus a msg string.
 */
package com.example.mylibrary.HttpClient.Bean;

public class CheckRedpacketUserNumber {
    private int status;
    private String msg;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
}
