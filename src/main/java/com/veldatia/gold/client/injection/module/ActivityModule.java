/*
 * Hands a Dagger component the activity it was built with, scoped per activity, so anything
 * injected for that screen can ask for an Activity and gets the one passed to the constructor.
 */
package com.veldatia.gold.client.injection.module;

import android.app.Activity;

import com.veldatia.gold.client.injection.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Per-screen bindings: the activity the component was built for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity activity() {
        return activity;
    }
}
