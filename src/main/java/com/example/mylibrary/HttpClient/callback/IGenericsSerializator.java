package com.example.mylibrary.HttpClient.callback;

/**
 * Turns an answer's text into an object of the given class.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
