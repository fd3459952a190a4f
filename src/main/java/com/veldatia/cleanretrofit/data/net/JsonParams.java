package com.veldatia.cleanretrofit.data.net;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request parameters sent as one JSON object. Null values are left out.
 */
public class JsonParams extends LinkedHashMap<String, Object> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public RequestBody toRequestBody() {
        return RequestBody.create(JSON, new Gson().toJson(this));
    }
}
