/*
 * Wraps one private preferences file per instance. put and getSharedPreference choose the storage
 * by runtime type, Long versus anything else, so a value must be read back with a default of the
 * same kind it was written with. getString and getLong read directly. Writes use apply, so they
 * reach the disk asynchronously but are visible to reads at once.
 */
package com.velvania.app.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private SharedPreferences file. Long values are stored as longs, everything else as text.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every non-Long value, including Integer, Boolean and null, is stored as its
            // String.valueOf text; for example, 5 becomes "5" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The stored value, read as a long when defaultValue is a Long and as text otherwise.
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return sharedPreferences.getString(key, String.valueOf(defaultValue));
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
