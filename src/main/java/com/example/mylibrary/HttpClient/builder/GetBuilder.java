/*
 * Turns the shared builder state into a GET RequestCall, keeping parameters in the order they were
 * added and setting the tag only when one was given.
 */
package com.example.mylibrary.HttpClient.builder;

import android.net.Uri;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * A GET request: the parameters are appended to the address's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // appendQueryParameter encodes both key and value, so q with value "a b" becomes
            // q=a%20b.
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(builder.build().toString()).get();
        if (tag != null) {
            request.tag(tag);
        }
        return new RequestCall(request.build());
    }
}
