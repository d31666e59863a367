// Stands in for the Aliyun OSS SDK's OSSAsyncTask: a request running on its own thread.
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {
    private final Thread thread;

    public OSSAsyncTask(Thread thread) {
        this.thread = thread;
    }

    public void waitUntilFinished() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
