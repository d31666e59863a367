// Stands in for the Aliyun OSS SDK's ClientException: a failure on the app's side (for example a
// file that cannot be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
