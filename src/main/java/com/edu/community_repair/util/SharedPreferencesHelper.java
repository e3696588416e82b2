/*
 * Wraps one private SharedPreferences file, opened in the constructor, and picks the typed setter
 * or getter from the runtime type of the value or default: Integer and Boolean have their own
 * calls, and everything else takes the string path. Writes use apply(), so each put or remove is
 * applied as soon as it is called.
 */
package com.edu.community_repair.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：按值的类型存取 SharedPreferences
 */
public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型（int、boolean、字符串）保存
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Callers may pass only Integer, Boolean or String; any other type fails this cast.
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有保存过时返回默认值
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        // The default chooses the getter, so a key must be read with a default of the type it was
        // stored as; for example, "" reads "token" as a string and -1 reads "isZg" as an int.
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else {
            return sharedPreferences.getString(key, (String) defaultObject);
        }
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
