/*
 * Holds three credential strings from a parsed answer, each null if absent, and read only through
 * getters.
 */
package com.example.mylibrary.HttpClient.Bean;

public class OssBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() { return AccessKeyId; }
    public String getAccessKeySecret() { return AccessKeySecret; }
    public String getSecurityToken() { return SecurityToken; }
}
