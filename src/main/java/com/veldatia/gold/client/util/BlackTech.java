package com.veldatia.gold.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veldatia.gold.client.base.BaseApplication;

/**
 * The API environment the app talks to: PRO (production), RC or QA. It is kept in preferences.
 */
public class BlackTech {

    private static final String API_PRO = "PRO";

    private static final String PREF_NAME = "black_tech";
    private static final String KEY_API_ENVIRONMENT = "key_api_environment";

    private BlackTech() {
    }

    private static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getApiEnvironment() {
        return getPreferences().getString(KEY_API_ENVIRONMENT, API_PRO);
    }

    public static void setApiEnvironment(String environment) {
        getPreferences().edit().putString(KEY_API_ENVIRONMENT, environment).commit();
    }

    public static boolean isApiProduction() {
        return API_PRO.equals(getApiEnvironment());
    }

    /**
     * Applies the stored environment: the APIs are built anew for its hosts and the app starts
     * again from its launcher screen, with no screen of the old environment left.
     */
    public static void switchApi(Activity activity) {
        BaseApplication.get(activity).initComponent();
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
