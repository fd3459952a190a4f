/*
 * Reads text assets bundled with the app. readStrFromFile joins all lines of the named asset
 * without their line breaks, and loadJSONFromAsset parses that text as a single JSONObject. Both
 * return null instead of failing when the input is missing or the read or parse goes wrong.
 */
package com.veldatia.gold.client.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * read asset json file and convert to objects
 */

public class AssetUtils {

    /**
     * read file to str by name
     */
    public static String readStrFromFile(Context context, String name) {
        // A null context or an empty name gives null at once; a read error later gives null as
        // well.
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }

        String str = "";
        StringBuilder buffer = new StringBuilder("");
        // try-with-resources closes the reader, and the asset stream under it, even when reading
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().getAssets().open(name)))) {
            while ((str = reader.readLine()) != null) {
                buffer.append(str);
            }
            str = buffer.toString();

        } catch (IOException e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * load a json object from the given asset file
     */
    public static JSONObject loadJSONFromAsset(Context context, String jsonName)
            throws IOException {

        JSONObject object = null;

        try {

            String jsonStr = readStrFromFile(context, jsonName);
            // When readStrFromFile returned null, or the text is not one JSON object, this throws,
            // and the catch below leaves object null.
            object = new JSONObject(jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
