/*
 * Checks that a shake on login and on register shows the environment picker, by feeding fake
 * accelerometer events through Robolectric's sensor manager shadow. The @Before registers one
 * accelerometer, shake sends a burst of strong readings to the registered listeners, and the tests
 * inspect the dialog that follows and the environment it stores.
 */
package com.veldatia.gold.client.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.BlackTech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shaking the phone on the login or register screen offers the API environments; the one chosen
 * is stored and the app starts again from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentSwitchTest {

    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void phoneWithAccelerometer() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before any activity starts, so a listener registered at start finds
        // an accelerometer to listen to.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
    }

    @Test
    public void shakeOnLoginOffersTheEnvironmentsAndStoresTheChoice() {
        AppFlow.launch(LoginActivity.class);
        shake();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("切换环境(当前环境 : PRO)", titleOf(dialog));
        // Picking position 2 must store QA and restart the app at WelcomeActivity.
        dialog.getListView().performItemClick(null, 2, 2);

        assertEquals("QA", BlackTech.getApiEnvironment());
        AppFlow.follow(WelcomeActivity.class);
    }

    @Test
    public void shakeOnRegisterOffersTheEnvironments() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        AppFlow.follow(RegisterActivity.class);
        shake();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("切换环境(当前环境 : PRO)", titleOf(dialog));
    }

    /** Strong readings for a third of a second, as the accelerometer gives them in a shake. */
    private void shake() {
        long start = SystemClock.elapsedRealtimeNanos();
        // Six events 60 ms apart span 0 to 300 ms; each axis is 15, a magnitude of about 26 m/s²,
        // well above gravity's 9.8.
        for (int i = 0; i < 6; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer)
                    .setValues(new float[]{15f, 15f, 15f})
                    .setTimestamp(start + i * 60000000L)
                    .build());
        }
        // idleFor(0) runs the tasks the events posted, so the dialog is showing before it is
        // looked up.
        AppFlow.idleFor(0);
    }

    private static String titleOf(AlertDialog dialog) {
        TextView title = (TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }
}
