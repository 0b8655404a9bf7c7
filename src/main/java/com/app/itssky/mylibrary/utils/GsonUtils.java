package com.app.itssky.mylibrary.utils;

import com.google.gson.Gson;

/**
 * Turns a JSON object into a bean with Gson.
 */
public class GsonUtils {

    /**
     * A new Gson on each call; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T jsonToJavaBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
