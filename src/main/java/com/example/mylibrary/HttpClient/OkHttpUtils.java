/*
 * Keeps one process-wide instance that holds the OkHttpClient and a Handler on the main Looper.
 * Builders from get() and post() produce RequestCalls, which look up this instance when they
 * execute. initClient replaces the instance on every call, so requests made before it run on a
 * default client.
 */
package com.example.mylibrary.HttpClient;

import android.os.Handler;
import android.os.Looper;

import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry of the HTTP module: one OkHttpClient for the whole app, request builders, and the main-thread
 * handler that answers are delivered on.
 */
public class OkHttpUtils {
    /**
     * volatile, so the double-checked read in getInstance sees a fully built instance created on
     * another thread.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        // A null argument falls back to a default OkHttpClient.
        this.client = client == null ? new OkHttpClient() : client;
    }

    /** Gives the module the client every request goes through (before the first request). */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return handler;
    }

    /**
     * Walks the queued calls first, then the running ones, and cancels each call whose request tag
     * equals the given tag. tag must be non-null because equals is called on it. RequestCall then
     * skips delivering results to the cancelled calls.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
