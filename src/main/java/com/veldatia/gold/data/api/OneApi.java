/*
 * Two GET requests that send the app's device, version and key as query parameters. One asks
 * /api/v1/patch, and the other asks /app_update and also sends version_code.
 */
package com.veldatia.gold.data.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface OneApi {

    /**
     * @param app_device Android, iOS.
     */
    @GET("/api/v1/patch")
    Observable<JsonObject> getPatch(@Query("app_device") String app_device, @Query("app_version") String app_version, @Query("app_key") String app_key);

    /**
     * @param app_device Android, iOS.
     */
    @GET("/app_update")
    Observable<JsonObject> updateApp(@Query("app_device") String app_device, @Query("app_version") String app_version, @Query("app_key") String app_key, @Query("version_code") int version_code);
}
