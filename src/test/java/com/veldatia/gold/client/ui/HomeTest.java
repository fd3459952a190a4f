package com.veldatia.gold.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.websocket.WebSocketClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home right after a first login, on its first tab: the live channel, started once the adviser
 * profile that home loads gives its id (on one socket, however often it is started), carries the
 * server's frames to the conversation tab's badge; logging out from the account settings closes
 * it and returns to login, and the destroyed service hears no more events.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ServiceController<WebSocketClient> socket;

    @After
    public void systemStopsTheService() {
        if (socket != null) {
            socket.destroy();
            AppFlow.waitForClosedChannel();
        }
    }

    @Test
    public void liveChannelFramesRaiseTheConversationBadge() {
        final HomeActivity home = AppFlow.loginToHome();
        // Started again (as each profile load does) while its socket still connects.
        String channel = connectSocket(home, 2);
        assertEquals(1, AppFlow.server().push(channel, "{\"type\":\"ping\"}"));
        // Other tests share the stand-in, so the count to start from is the one it gives now.
        final int unread = unreadOnServer();
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(unread).equals(badgeOf(home)) || unread == 0 && badgeOf(home) == null;
            }
        });

        AppFlow.server().customerSays(401, "明天几点发货？");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(unread + 1).equals(badgeOf(home));
            }
        });
    }

    @Test
    public void logoutFromAccountSettingsClosesTheChannelAndReturnsToLogin() {
        HomeActivity home = AppFlow.loginToHome();
        final String channel = connectSocket(home, 1);

        AppFlow.click(home, R.id.tab_my);
        AppFlow.click(home, R.id.item_account_setting);
        AccountSettingActivity settings = AppFlow.follow(AccountSettingActivity.class);
        AppFlow.click(settings, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppFlow.follow(LoginActivity.class);
        assertFalse(AccountUtils.isLogin());
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(socket.get()).isStoppedBySelf());
        socket.destroy();
        assertFalse(EventBus.getDefault().isRegistered(socket.get()));
        socket = null;
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppFlow.server().push(channel, "{\"type\":\"wx_session_disconnect\"}") == 0;
            }
        });
    }

    /**
     * Runs the service home starts once the adviser profile it loads gives the channel id, as the
     * system would; waits until the open socket has turned the conversation tab from the messenger
     * connect page to the talks of the connected adviser. Returns the channel id.
     */
    private String connectSocket(HomeActivity home, int starts) {
        final Intent[] started = new Intent[1];
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                return started[0] != null;
            }
        });
        assertEquals(WebSocketClient.class.getName(), started[0].getComponent().getClassName());
        socket = Robolectric.buildService(WebSocketClient.class, started[0]).create();
        for (int i = 1; i <= starts; i++) {
            socket.startCommand(0, i);
        }

        final String channel = AccountUtils.getChannelId();
        assertEquals(AppFlow.server().channelOf(AppFlow.PHONE), channel);
        final RecyclerView talks = (RecyclerView) AppFlow.tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return talks.isShown() && talks.getAdapter().getItemCount() > 0;
            }
        });
        return channel;
    }

    /** The unread messages of all talks, as the stand-in answers the talk list now. */
    private static int unreadOnServer() {
        try (Response response = AppFlow.fetch("https://gold.apphost.example/pro/v1/talks",
                Collections.singletonMap("GoldToken", AccountUtils.getToken()))) {
            int count = 0;
            for (JsonElement talk : new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("talks")) {
                count += talk.getAsJsonObject().get("new_messages_count").getAsInt();
            }
            return count;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The number the badge over the conversation tab draws, or null when it draws none. */
    private static String badgeOf(HomeActivity home) {
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.tab_main).getParent();
        View badge = frame.getChildAt(1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(badge.getWidth(), 1),
                Math.max(badge.getHeight(), 1), Bitmap.Config.ARGB_8888));
        badge.draw(canvas);
        int texts = shadowOf(canvas).getTextHistoryCount();
        return texts == 0 ? null : shadowOf(canvas).getDrawnTextEvent(texts - 1).text;
    }
}
