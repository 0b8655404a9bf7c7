/*
 * Thin static wrappers over SharedPreferences; each get or put fetches the private preference file
 * first, so every caller shares the same keys.
 */
package com.app.itssky.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values of the app's one preference file "config".
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        // Looked up on every call rather than cached, so any Context works.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background; a get right after it in the same process already
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
