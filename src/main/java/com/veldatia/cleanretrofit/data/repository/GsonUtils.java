/*
 * Converts between JSON text, org.json objects and Java objects through one shared Gson instance.
 * Parse methods swallow failures and return null. List parsing collects the result for each
 * element into an untyped list, which is cast to the caller's type.
 */
package com.veldatia.cleanretrofit.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过Gson实现对JSON的解释
 */
public class GsonUtils {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtils() {
    }

    public static <T> T parseJson(JSONObject json, Class<T> cls) {
        T t = null;

        try {
            // Any failure, including a null json argument, is caught and yields null.
            t = gson.fromJson(json.toString(), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    public static <T> T parseJson(JSONObject json, String key, Class<T> cls) {
        if (json.has(key)) {
            // If the key's value is not an object, optJSONObject gives null and the inner call
            // returns null.
            return parseJson(json.optJSONObject(key), cls);
        }

        return null;
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        T t = null;

        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 通过Gson框架实现将对象转成json
     */
    public static String toJsonString(Object obj) {
        String json = null;
        try {
            // Serialization failures are swallowed, and null is returned.
            json = gson.toJson(obj);
        } catch (Exception e) {
        }
        return json;
    }

    public static <T> T parseList(String json, Class<?> cls) {
        List<Object> resultList = new ArrayList<Object>();
        // Empty or null input gives an empty list, not null.
        if (TextUtils.isEmpty(json)) {
            return (T) resultList;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String itemJson = jsonArray.getString(i);
                // Each element is parsed on its own, and an element Gson rejects becomes a null
                // entry without stopping the loop; a JSONException does stop the loop and returns
                // the elements gathered so far.
                Object obj = parseJson(itemJson, cls);
                resultList.add(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (T) resultList;
    }

    public static <T> T parseList(JSONObject json, Class<?> cls) {
        return parseList(json.toString(), cls);
    }

    public static <T> T parseList(JSONObject json, String key, Class<?> cls) {
        // A missing key gives null, unlike the empty list returned for empty text.
        if (json.has(key)) {
            return parseList(json.optString(key), cls);
        }
        return null;
    }

}
