package com.example.mylibrary.HttpClient;

/**
 * The shop server's base address; request paths are appended to it, so it ends with "/".
 */
public class url {
    /**
     * Paths are joined to this by plain concatenation, so the trailing slash must stay.
     */
    public static String baseUrl = "https://shop.example/qapi/";
}
