package com.veldatia.gold.client.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline at start, the login screen shows the offline bar; when the system announces the network
 * is back, the bar goes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Test
    public void offlineBarOnLoginGoesWhenTheNetworkComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        setNetwork(connectivity, NetworkInfo.State.DISCONNECTED);

        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.idleFor(0);
        PopupWindow bar = shadowOf(app).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        assertEquals(login.getString(R.string.error_network_msg),
                ((TextView) bar.getContentView()).getText().toString());

        setNetwork(connectivity, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppFlow.idleFor(0);
        assertFalse(bar.isShowing());
    }

    private static void setNetwork(ConnectivityManager connectivity, NetworkInfo.State state) {
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
    }
}
