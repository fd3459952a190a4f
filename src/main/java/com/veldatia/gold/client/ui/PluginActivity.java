/*
 * An activity that only runs the base onCreate; it exposes a key string and a constant holding its
 * own fully qualified class name.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PluginActivity extends AppCompatActivity {

    public static final String KEY_REAL_ACTIVITY = "real_activity";

    public static final String PLUGIN_NAME = "com.veldatia.gold.client.ui.PluginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
