package com.example.jxky.myapplication.Util;

import java.security.MessageDigest;

public class MdsUitl {
    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters. The callers swap the case of the
     * letters themselves when they build a password hash or a sign.
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte gives two hex digits and keeps its leading zero (0x0a gives "0a"), so
                // the result is always 32 characters.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always present, so in practice only a null string lands here.
            throw new RuntimeException(e);
        }
    }
}
