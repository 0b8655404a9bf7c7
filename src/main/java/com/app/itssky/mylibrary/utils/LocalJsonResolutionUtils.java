package com.app.itssky.mylibrary.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads JSON from the assets and turns JSON text into beans with Gson.
 */
public class LocalJsonResolutionUtils {

    /** Returns the whole asset as UTF-8 text; a missing asset throws. */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // Try-with-resources closes the asset stream even when reading fails.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            // Wrapped unchecked, so callers need no catch.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    /**
     * Same as GsonUtils.jsonToJavaBean.
     */
    public static <T> T JsonToObject(String json, Class<T> cls) {
        return GsonUtils.jsonToJavaBean(json, cls);
    }

    /** Parses a top-level JSON array; anything else throws IllegalStateException. */
    public static <T> ArrayList<T> parseNoHeaderJArray(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<>();
        // Elements are converted one by one in array order; an empty array gives an empty list;
        // malformed text throws.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
