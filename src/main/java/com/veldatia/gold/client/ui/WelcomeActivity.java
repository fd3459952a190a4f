/*
 * Shows a welcome layout, then after a short delay routes to the home screen or the login screen,
 * depending on AccountUtils.isLogin(), and closes itself. The delayed task sits on a Handler owned
 * by the activity, and onDestroy clears it.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.os.Handler;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.util.AccountUtils;
import com.chenenyu.router.Router;

public class WelcomeActivity extends BaseCompatActivity {

    private Handler mHandle = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        delayToStart();
    }

    /**
     * 延迟后跳转首页或登录页
     */
    private void delayToStart() {
        // The decision waits 500 ms after onCreate, so the welcome layout stays on screen that
        // long before the login state is checked.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AccountUtils.isLogin()) {
                    goHome();
                } else {
                    Router.build("activity://LoginActivity").go(activity);
                }
                // The welcome screen finishes after either route, so Back never returns to it.
                activity.finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so the delayed route cannot fire after the
        // activity is destroyed.
        mHandle.removeCallbacksAndMessages(null);
        System.gc();
    }
}
