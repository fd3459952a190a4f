/*
 * Exercises LoginActivity on its own through AppFlow: clicks and typing drive the input checks,
 * whose TextInputLayout errors are read back, idleFor advances the clock through the send-code
 * countdown, and a wrong code is sent to the server to check its rejection.
 */
package com.veldatia.gold.client.ui;

import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login by SMS code (the way to home is in StartTest): the countdown on the send button, the
 * input checks and the server's answer to a wrong code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void sendCodeCountsDownOnTheButtonForAMinute() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.requestCode(login, AppFlow.PHONE);
        TextView send = (TextView) login.findViewById(R.id.btn_send_code);
        // Right after the code is requested, the button shows the full 60 seconds.
        assertEquals("60", send.getText().toString());

        // One second later it reads 59 and is still disabled; 59000 ms more makes 60 s, when the
        // label and enabled state come back.
        AppFlow.idleFor(1000);
        assertEquals("59", send.getText().toString());
        assertFalse(send.isEnabled());

        AppFlow.idleFor(59000);
        assertEquals(login.getString(R.string.send_code), send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void emptyPhoneMalformedPhoneAndEmptyCodeEachShowTheirMessage() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);

        AppFlow.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_null_phone), errorOf(login, R.id.input_phone));

        // Seven digits is too short for a phone number, so sending a code must set the phone
        // error.
        AppFlow.type(login, R.id.input_phone, "1380000");
        AppFlow.click(login, R.id.btn_send_code);
        assertEquals(login.getString(R.string.phone_not_right), errorOf(login, R.id.input_phone));

        AppFlow.type(login, R.id.input_phone, AppFlow.PHONE);
        AppFlow.click(login, R.id.btn_login);
        // Once a valid phone is typed, its error clears and the empty code is reported next.
        assertNull(errorOf(login, R.id.input_phone));
        assertEquals(login.getString(R.string.code_null_username),
                errorOf(login, R.id.input_verifiy_code));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        String code = AppFlow.requestCode(login, AppFlow.PHONE);
        // Picks a code sure to differ from the one issued: 111111 if the issued code is 000000,
        // otherwise 000000.
        AppFlow.type(login, R.id.input_verifiy_code, code.equals("000000") ? "111111" : "000000");
        AppFlow.click(login, R.id.btn_login);

        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("验证码错误");
            }
        });
        // After the rejection the login button is enabled again and no session is stored.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(AccountUtils.isLogin());
    }

    private static String errorOf(LoginActivity login, int inputLayoutId) {
        CharSequence error = ((TextInputLayout) login.findViewById(inputLayoutId)).getError();
        // A missing error maps to null, which lets assertNull check that an error was cleared.
        return error == null ? null : error.toString();
    }
}
