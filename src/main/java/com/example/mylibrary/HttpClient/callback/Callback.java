package com.example.mylibrary.HttpClient.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives a request's answer: parsed on OkHttp's thread, then delivered on the main thread.
 */
public abstract class Callback<T> {
    /**
     * RequestCall always passes 0 as id. This method runs off the main thread, so it must not
     * touch views.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
