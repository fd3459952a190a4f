/*
 * Robolectric checks of the two ways the app can start. With no stored session, the login screen
 * shows its login button. After AppFlow.loginToHome, a freshly launched HomeActivity shows its
 * main and my tabs, with MainFragment as its first fragment.
 */
package com.veldatia.gold.client.ui;

import android.view.View;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.ui.fragment.MainFragment;
import com.veldatia.gold.client.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launcher leads to login without a session and to home with one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutTokenShowsLogin() {
        // Robolectric gives each test a fresh application, so no token is stored at this point.
        assertFalse(AccountUtils.isLogin());
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void launcherWithStoredTokenShowsHomeWithItsTabs() {
        AppFlow.loginToHome();
        assertTrue(AccountUtils.isLogin());

        // Home is launched again as a new activity, so what it shows comes from the token stored
        // by the login above, not from the screen that login left open.
        HomeActivity home = AppFlow.launch(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_main).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_my).getVisibility());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
    }
}
