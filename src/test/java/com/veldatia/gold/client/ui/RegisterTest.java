/*
 * Robolectric tests for registration. Each test starts at LoginActivity and taps register to reach
 * RegisterActivity. requestCode types a fresh phone, asks for an SMS code and reads the code back
 * from the server object that AppFlow.server() returns, so registration can finish without a real
 * SMS. The tests cover a valid invite phone that lands on home with a session, an unknown invite
 * phone that shows the server's message in a dialog, and the agreement link that opens
 * BrowserActivity.
 */
package com.veldatia.gold.client.ui;

import android.app.AlertDialog;
import android.webkit.WebView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register from the login screen with a phone, the inviting adviser's phone and the SMS code; the
 * agreement link.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithInvitePhoneAndCodeLandsOnHome() {
        RegisterActivity register = openRegister();
        String phone = newPhone();
        String code = requestCode(register, phone);
        // AppFlow.PHONE is used as the inviting adviser's phone, in contrast to the unknown phone
        // in the next test.
        AppFlow.type(register, R.id.invite_cellphone, AppFlow.PHONE);
        AppFlow.type(register, R.id.input_code, code);
        AppFlow.click(register, R.id.btn_register);

        AppFlow.follow(HomeActivity.class);
        // The session must exist once home has opened.
        assertTrue(AccountUtils.isLogin());
    }

    @Test
    public void unknownInvitePhoneShowsTheServersMessage() {
        final RegisterActivity register = openRegister();
        String code = requestCode(register, newPhone());
        // An invite phone that the server is expected not to know.
        AppFlow.type(register, R.id.invite_cellphone, "13111111111");
        AppFlow.type(register, R.id.input_code, code);
        AppFlow.click(register, R.id.btn_register);

        // The dialog appears only after the server answers, so the test polls for it instead of
        // reading it at once.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("邀请人手机号不存在", shadowOf(dialog).getMessage().toString());
        // A refused registration must leave no session behind.
        assertFalse(AccountUtils.isLogin());
    }

    @Test
    public void agreementLinkOpensTheBrowserScreen() {
        RegisterActivity register = openRegister();
        AppFlow.click(register, R.id.ll_copy);

        BrowserActivity browser = AppFlow.follow(BrowserActivity.class);
        WebView page = (WebView) browser.findViewById(R.id.webview);
        assertEquals("http://app.example/store/pages/nicepro_agreement",
                shadowOf(page).getLastLoadedUrl());
    }

    private static RegisterActivity openRegister() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        return AppFlow.follow(RegisterActivity.class);
    }

    /** A phone no adviser has yet. */
    private static String newPhone() {
        // The prefix "139" is followed by nextInt(100000000) zero-padded to eight digits, giving
        // 11 digits, so 42 becomes 13900000042. The random part makes it unlikely that a run
        // reuses a phone already registered.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static String requestCode(final RegisterActivity register, final String phone) {
        AppFlow.type(register, R.id.input_phone, phone);
        AppFlow.click(register, R.id.btn_send_code);
        // Waits for both the server to hold a code for this phone and the send button to be
        // disabled, so the code is read only after the request was handled.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppFlow.server().codeFor(phone) != null
                        && !register.findViewById(R.id.btn_send_code).isEnabled();
            }
        });
        return AppFlow.server().codeFor(phone);
    }
}
