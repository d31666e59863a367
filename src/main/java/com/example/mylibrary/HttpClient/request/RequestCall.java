/*
 * Sends a built Request asynchronously through the shared client and routes every outcome to one
 * of two paths. A non-2xx code, a parse exception or a network failure becomes onError, and a
 * parsed result becomes onResponse, both posted to the Handler. Parsing runs on OkHttp's callback
 * thread before the post.
 */
package com.example.mylibrary.HttpClient.request;

import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request; execute() sends it and delivers the answer to the callback on the main thread.
 * A call cancelled through its tag gets no answer.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException that follows cancelTag is dropped rather than reported.
                if (!call.isCanceled()) {
                    fail(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    // id is 0 on every call here. Parsing consumes the body, so it cannot be read
                    // again after this line.
                    final Object result = callback.parseNetworkResponse(response, 0);
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, because cancelTag may run after
                            // parsing but before this runnable.
                            if (!call.isCanceled()) {
                                callback.onResponse(result, 0);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    // Closes the response on every path, the early returns included; the result
                    // must already be read by then.
                    response.close();
                }
            }

            private void fail(final Call call, final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }
        });
    }
}
