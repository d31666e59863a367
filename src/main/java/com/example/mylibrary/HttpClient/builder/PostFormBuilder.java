/*
 * Turns the shared builder state into a POST RequestCall whose form body keeps parameters in
 * insertion order; the tag is set only when one was given.
 */
package com.example.mylibrary.HttpClient.builder;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request: the parameters form a url-encoded body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // url must already be set; a null url makes Request.Builder throw here.
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (tag != null) {
            request.tag(tag);
        }
        return new RequestCall(request.build());
    }
}
