package com.veldatia.gold.client.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.veldatia.gold.client.event.NetworkConnectEvent;
import com.veldatia.gold.client.injection.component.ApplicationComponent;
import com.veldatia.gold.client.injection.component.DaggerApplicationComponent;
import com.veldatia.gold.client.injection.module.ApiModule;
import com.veldatia.gold.client.injection.module.ApplicationModule;
import com.veldatia.gold.client.tinker.PatchHelper;
import com.veldatia.gold.client.util.Utils;
import com.veldatia.helper.ToastUtils;
import com.veldatia.library.util.HttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the global context, the application component, the number of started
 * activities and which chat, if any, is open.
 */
public class BaseApplication extends Application {

    private static Context context;

    private ApplicationComponent applicationComponent;

    /**
     * Activities between onStart and onStop; 0 means the app is in the background.
     */
    private int activityCount;

    private boolean chatActivity;
    private int talkId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ToastUtils.init(this);
        Utils.init(this);
        initComponent();
        registerActivityLifecycleCallbacks(new ActivityCounter());
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        PatchHelper.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication get(Context context) {
        return (BaseApplication) context.getApplicationContext();
    }

    /**
     * Builds the application component. Called again after the API environment changes, so the
     * APIs are created anew for the new hosts.
     */
    public void initComponent() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule())
                .build();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    public int getActivityCount() {
        return activityCount;
    }

    /**
     * Whether a chat screen is open; set by the chat screen.
     */
    public boolean isChatActivity() {
        return chatActivity;
    }

    public void setChatActivity(boolean chatActivity) {
        this.chatActivity = chatActivity;
    }

    /**
     * The talk the open chat screen shows.
     */
    public int getTalkId() {
        return talkId;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    /**
     * Tells the screens and the live channel when the network comes and goes.
     */
    private static class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new NetworkConnectEvent()
                    .setConnect(HttpUtils.isNetworkAvailable(context)));
        }
    }

    private class ActivityCounter implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
