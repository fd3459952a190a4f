package com.veldatia.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.gold.client.ui.LoginActivity;
import com.veldatia.gold.client.ui.WelcomeActivity;
import com.veldatia.standin.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
}
