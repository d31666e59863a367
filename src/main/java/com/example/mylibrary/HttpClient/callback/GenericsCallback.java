/*
 * Reads the body as text, finds T from the subclass's generic superclass, and returns the text
 * itself for String or hands it to the serializator.
 */
package com.example.mylibrary.HttpClient.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * A callback whose answer becomes the bean named by its type argument.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        // Works only when getClass() directly extends GenericsCallback with T named, as in new
        // GenericsCallback<ScBena>(s) {}; otherwise the ParameterizedType cast fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // For List<X> only the raw List is passed on, so the element type is lost.
        Class<T> entityClass = (Class<T>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (entityClass == String.class) {
            return (T) string;
        }
        return serializator.transform(string, entityClass);
    }
}
