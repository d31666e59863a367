// Stands in for the Aliyun OSS SDK's PutObjectResult: the stored object's ETag (MD5 of its bytes,
// upper-case hex).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    @Override
    public String toString() {
        return "PutObjectResult{ETag=" + eTag + "}";
    }
}
