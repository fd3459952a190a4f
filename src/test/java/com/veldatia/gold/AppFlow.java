package com.veldatia.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.gold.client.ui.LoginActivity;
import com.veldatia.gold.client.ui.WelcomeActivity;
import com.veldatia.gold.client.websocket.WebSocketClient;
import com.veldatia.standin.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program the way a user does, against the stand-in server: from the launcher, through
 * the screens each started Intent opens, with the network answered on the stand-in's threads.
 */
public final class AppFlow {

    /** The adviser seeded in the stand-in's data file. */
    public static final String PHONE = "13800000000";

    private static StandIn server;

    private AppFlow() {
    }

    /**
     * The stand-in, started once for each Robolectric sandbox (a test class with another
     * configuration loads this class again, and starts its own).
     */
    public static synchronized StandIn server() {
        if (server == null) {
            server = StandIn.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds, while the network answers in the background. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the adviser's channel has no open socket: a destroyed socket service closes its
     * socket on its own thread, and a test's end would drop that close.
     */
    public static void waitForClosedChannel() {
        waitForClosedChannel(PHONE);
    }

    public static void waitForClosedChannel(String phone) {
        final String channel = server().channelOf(phone);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().push(channel, "{\"type\":\"ping\"}") == 0;
            }
        });
    }

    /**
     * Runs the socket service that home asked for once it knew the channel (Robolectric starts no
     * service by itself).
     */
    public static ServiceController<WebSocketClient> startSocket() {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null && intent.getComponent() != null
                    && WebSocketClient.class.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return Robolectric.buildService(WebSocketClient.class, started[0]).create().startCommand(0, 0);
    }

    /** Lets the main looper's clock run on, so delayed posts (splash, countdown) happen. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next Intent the program started for a screen, waiting for it where the network leads to it. */
    public static Intent nextStarted() {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Opens the screen that the program started next, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Starts the launcher and opens the screen it leads to after the splash. Robolectric keeps
     * static state between the tests of one run: a new default EventBus, as in a new process, keeps
     * the screens of earlier tests (and their old sessions) from answering this run's events. The
     * JVM's proxy is pointed at this sandbox's stand-in again.
     */
    public static <T extends Activity> T launch(Class<T> expected) {
        server().pointJvmHere();
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idleFor(600);
        return follow(expected);
    }

    public static void type(Activity activity, int inputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(inputLayoutId)).getEditText().setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code on the login screen and returns the one the stand-in's SMS gateway issued. */
    public static String requestCode(final LoginActivity login, final String phone) {
        final String before = server().codeFor(phone);
        type(login, R.id.input_phone, phone);
        click(login, R.id.btn_send_code);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String code = server().codeFor(phone);
                return code != null && !code.equals(before)
                        && !login.findViewById(R.id.btn_send_code).isEnabled();
            }
        });
        return server().codeFor(phone);
    }

    /** From the launcher with no session: logs the seeded adviser in and opens home. */
    public static HomeActivity loginToHome() {
        LoginActivity login = launch(LoginActivity.class);
        String code = requestCode(login, PHONE);
        type(login, R.id.input_verifiy_code, code);
        click(login, R.id.btn_login);
        return follow(HomeActivity.class);
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The view of a home tab's fragment. */
    public static View tab(HomeActivity home, int index) {
        return home.getSupportFragmentManager().findFragmentByTag("home_tab_" + index).getView();
    }

    /** The first view of the given type in the tree under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the smallest part of the tree under root that shows the text, or null. */
    public static View find(View root, String text, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return texts(root).contains(text) ? root.findViewById(id) : null;
    }

    /** Every text under the view, shown or not, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays the screen out as a tall phone would, so every list row has a view. */
    public static void layout(Activity activity) {
        layout(activity, 20000);
    }

    public static void layout(Activity activity, int height) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out and returns the rows of its list (rv_main). */
    public static List<View> rows(Activity activity) {
        layout(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_main);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Waits for the list row that shows all these texts. */
    public static View waitForRow(final Activity activity, final String... shown) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (View row : rows(activity)) {
                    if (texts(row).containsAll(Arrays.asList(shown))) {
                        found[0] = row;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until a toast with this text has been shown. */
    public static void waitForToast(final String text) {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.showedToast(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; last: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /**
     * What a pager or the back stack does to a page it keeps: the fragment stays, its view is
     * destroyed and made again.
     */
    public static void rebuildView(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    /** What a pull on the list does: the refresh listener runs with the spinner on. */
    public static void pull(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The number a QBadgeView draws (0: hidden, negative: a dot). */
    public static int number(QBadgeView badge) {
        try {
            Field number = QBadgeView.class.getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a page of the stand-in the way a browser would (through the same proxy and trust),
     * with these headers (or none).
     */
    public static Response fetch(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return new OkHttpClient().newCall(request.build()).execute();
    }
}
