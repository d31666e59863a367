package com.example.mylibrary.HttpClient.utils;

import com.example.mylibrary.HttpClient.callback.IGenericsSerializator;
import com.google.gson.Gson;

/**
 * Reads answers with Gson: JSON keys are the bean's field names.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    /**
     * One Gson instance serves every call; Gson may be reused across threads.
     */
    private final Gson gson = new Gson();

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException; keys with no matching field are
     * ignored.
     */
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return gson.fromJson(response, classOfT);
    }
}
