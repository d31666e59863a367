package com.example.mylibrary.HttpClient.builder;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a GET and a POST request share: the address, the tag that cancels it, and its parameters in order.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    /**
     * The LinkedHashMap keeps insertion order. Adding a key twice keeps its first position but the
     * last value; for example a=1, b=2, a=3 gives a=3&b=2.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        // This unchecked cast is correct only when a subclass passes itself as T, as GetBuilder
        // and PostFormBuilder do.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
