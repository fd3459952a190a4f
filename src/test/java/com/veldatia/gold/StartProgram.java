package com.veldatia.gold;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatia.gold.client.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: starts the program from its launcher in Robolectric, with the stand-in server up,
 * and prints the screen it reached and the texts it shows. With -Dstart.login=true it first logs
 * the seeded adviser in. Run: mvn -B test -Dtest=StartProgram [-Dstart.login=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity screen;
        if (Boolean.getBoolean("start.login")) {
            screen = AppFlow.loginToHome();
        } else {
            AppFlow.server();
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            AppFlow.idleFor(600);
            Intent intent = AppFlow.nextStarted();
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        }
        AppFlow.idleFor(1000);
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("start: reached " + screen.getClass().getName());
        System.out.println("start: it shows " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
