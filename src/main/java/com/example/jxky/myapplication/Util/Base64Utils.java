package com.example.jxky.myapplication.Util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {
    /**
     * Base64 of the UTF-8 bytes on one line (no line breaks), as it is appended to a share URL.
     */
    public static String getBase64(String str) {
        // NO_WRAP matters: the default flags insert a newline every 76 characters.
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
