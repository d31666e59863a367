/*
 * Holds a title plus a checked flag; only the flag can change after construction.
 */
package com.example.mylibrary.HttpClient.Bean;

public class Canclebean {
    private String title;
    private boolean check;

    public Canclebean(String title, boolean check) {
        this.title = title;
        this.check = check;
    }

    public String getTitle() { return title; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
