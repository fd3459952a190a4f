/*
 * Drives the customer screens end to end under Robolectric. Each test logs in or registers through
 * AppFlow, opens the customers tab, acts on rows of its RecyclerView, then follows the activities
 * those clicks start (profile, spending, note, add customer) and waits for their views to fill.
 * The helpers share one pattern: layout forces a fixed measure and layout so the list binds rows,
 * names and row read each bound row's tv_user_name, and hasText walks a view tree. The assertions
 * rest on the customers, spending and feed count the server holds for the logged-in adviser.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.ui.fragment.ConsumerListFragment;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.websocket.WebSocketClient;
import com.chenenyu.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import q.rorbin.badgeview.QBadgeView;

import static com.veldatia.gold.AppFlow.find;
import static com.veldatia.gold.AppFlow.number;
import static com.veldatia.gold.AppFlow.pull;
import static com.veldatia.gold.AppFlow.tab;
import static com.veldatia.gold.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers tab, a customer's profile, note and spending, from login through the home tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Test
    public void customerListSearchesByNameAndOpensAddCustomer() {
        HomeActivity home = AppFlow.loginToHome();
        final RecyclerView list = customerList(home);
        // names only sees rows bound inside the forced 480 by 3200 layout, so every later
        // comparison with all uses that same window.
        List<String> all = names(list);
        assertTrue(all.contains("王小明") && all.contains("赵丽") && all.contains("陈静"));

        View page = tab(home, HomeActivity.TAB_CONSUMER);
        ((EditText) page.findViewById(R.id.et_search)).setText("赵");
        assertEquals(1, names(list).size());
        assertEquals("赵丽", names(list).get(0));
        // The clear icon shows only while the search box has text; clearing must restore the same
        // names in the same order, since List equality compares order.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_clear).getVisibility());
        page.findViewById(R.id.iv_clear).performClick();
        assertEquals(all, names(list));
        assertEquals(View.GONE, page.findViewById(R.id.iv_clear).getVisibility());

        // pull to refresh loads the list again
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh);
        // Waiting until isRefreshing is false makes sure the reload has finished before the list
        // is compared again.
        pull(swipe);
        AppFlow.waitFor(() -> !swipe.isRefreshing());
        assertEquals(all, names(list));

        // an unactivated customer only gets a toast
        row(list, "陈静").performClick();
        // No activity is followed here: for an unactivated customer the click must stay on home
        // and only show a toast.
        assertEquals("该客户尚未激活", ShadowToast.getTextOfLatestToast());

        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_add_consumer, 0);
        // performIdentifierAction fires the menu item as a tap would; only the path suffix of the
        // loaded URL is checked, so any host passes.
        AddConsumerActivity add = AppFlow.follow(AddConsumerActivity.class);
        assertTrue(shadowOf((WebView) add.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/pro/v1/pages/add_contacts.html"));
    }

    @Test
    public void customerListShowsTheCustomersAgainWhenItsViewIsMadeAgain() {
        HomeActivity home = AppFlow.loginToHome();
        customerList(home);
        // rebuildView re-creates each customer list fragment's view; customerList below looks the
        // RecyclerView up again instead of reusing the earlier reference.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConsumerListFragment) {
                AppFlow.rebuildView(fragment);
            }
        }
        assertTrue(names(customerList(home)).contains("赵丽"));
    }

    @Test
    public void feedCountShowsWhenTheTabIsSelectedAndClearsOnTheFeedPage() {
        HomeActivity home = AppFlow.loginToHome();
        // home loads the adviser profile, with its feed count, as it starts
        AppFlow.waitFor(() -> !AccountUtils.getChannelId().isEmpty());
        customerList(home);
        View page = tab(home, HomeActivity.TAB_CONSUMER);
        // The badge is searched for under the parent of tv_badge; 2 is the feed count the server
        // gives this adviser.
        QBadgeView badge = find((View) page.findViewById(R.id.tv_badge).getParent(), QBadgeView.class);
        assertEquals(2, number(badge));

        ViewGroup tabs = (ViewGroup) page.findViewById(R.id.commonTabLayout);
        // Clicking the tab at index 1 must move the pager to page 1 and clear the badge;
        // idleFor(100) lets the switch and the feed load run first.
        tabs.getChildAt(1).performClick();
        AppFlow.idleFor(100);
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(0, number(badge));
        WebView feed = (WebView) page.findViewById(R.id.webview);
        assertTrue(shadowOf(feed).getLastLoadedUrl().startsWith("https://"));
        assertTrue(shadowOf(feed).getLastLoadedUrl().endsWith("/pro/v1/feeds.html"));
    }

    @Test
    public void newAdviserSeesTheEmptyCustomerList() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        final RegisterActivity register = AppFlow.follow(RegisterActivity.class);
        // "137" plus nextInt(100000000) zero-padded to 8 digits, e.g. 4321 gives 13700004321, an
        // 11-digit number that is unlikely to be registered already, so the adviser starts with no
        // customers.
        final String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        AppFlow.type(register, R.id.input_phone, phone);
        AppFlow.type(register, R.id.invite_cellphone, AppFlow.PHONE);
        AppFlow.click(register, R.id.btn_send_code);
        // Both conditions are needed: the server must have issued a code, and the disabled button
        // shows the countdown began, before the code is read and typed.
        AppFlow.waitFor(() -> AppFlow.server().codeFor(phone) != null
                && !register.findViewById(R.id.btn_send_code).isEnabled());
        AppFlow.type(register, R.id.input_code, AppFlow.server().codeFor(phone));
        AppFlow.click(register, R.id.btn_register);
        HomeActivity home = AppFlow.follow(HomeActivity.class);

        AppFlow.click(home, R.id.tab_consumer);
        final View page = tab(home, HomeActivity.TAB_CONSUMER);
        // customerList cannot be used here because it waits for at least one name; the empty text
        // appears only after the list request returns, hence waitFor.
        AppFlow.waitFor(() -> hasText(page, "还没有客户哦~"));
    }

    @Test
    public void profileShowsTheCustomerAndADeleteDropsThemFromTheList() {
        HomeActivity home = AppFlow.loginToHome();
        final RecyclerView list = customerList(home);

        row(list, "王小明").performClick();
        final ConsumerProfileActivity profile = AppFlow.follow(ConsumerProfileActivity.class);
        // The profile fills in after its request returns, so the nickname is awaited before the
        // other fields are read.
        AppFlow.waitFor(() -> "王小明".equals(text(profile, R.id.tv_nickname)));
        // Spending is shown with the yuan sign and two decimals; a customer with spending has the
        // delete button hidden.
        assertEquals("￥488.00", text(profile, R.id.tv_consumption));
        assertTrue(hasText(profile.findViewById(R.id.ll_info), "68 公斤"));
        // a customer who has bought cannot be deleted
        assertEquals(View.GONE, profile.findViewById(R.id.btn_delete).getVisibility());

        // a customer who has not bought: no spending rows, and can be deleted
        row(list, "刘洋").performClick();
        final ConsumerProfileActivity other = AppFlow.follow(ConsumerProfileActivity.class);
        // The delete button only becomes visible once this customer's profile has loaded and shows
        // no spending.
        AppFlow.waitFor(() -> other.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        AppFlow.click(other, R.id.ll_consumption);
        final ConsumerCostActivity cost = AppFlow.follow(ConsumerCostActivity.class);
        // With no spending rows, the empty text is visible and the adapter has zero items.
        AppFlow.waitFor(() -> cost.findViewById(R.id.none_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) cost.findViewById(R.id.rv_main)).getAdapter().getItemCount());

        other.findViewById(R.id.btn_delete).performClick();
        // Delete first asks for confirmation; only the positive button sends it, after which the
        // profile finishes, shows a toast and the home list reloads without that customer.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitFor(other::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppFlow.waitFor(() -> !names(list).contains("刘洋"));
        assertTrue(names(list).contains("王小明"));
    }

    @Test
    public void deletingTheOnlyCustomerEmptiesTheCustomerAndTalkLists() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        // the second seeded adviser has a single customer, who can be deleted, and a talk with them
        AppFlow.type(login, R.id.input_verifiy_code, AppFlow.requestCode(login, "13800000001"));
        AppFlow.click(login, R.id.btn_login);
        HomeActivity home = AppFlow.follow(HomeActivity.class);
        // The socket service is started so the talk list can load; finally destroys it and waits
        // until the server sees this adviser's channel closed, even when an assertion fails.
        ServiceController<WebSocketClient> socket = AppFlow.startSocket();
        try {
            final RecyclerView talks =
                    (RecyclerView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
            // The talk list on the first tab must show exactly one talk before anything is
            // deleted.
            AppFlow.waitFor(() -> talks.isShown() && talks.getAdapter().getItemCount() == 1);
            final RecyclerView tabList = customerList(home);
            // The route opens a second, stand-alone customer list, separate from the list on the
            // customers tab.
            Router.build("activity://ConsumerActivity").go(home);
            ConsumerActivity consumers = AppFlow.follow(ConsumerActivity.class);
            final RecyclerView list = (RecyclerView) consumers.findViewById(R.id.rv_main);
            AppFlow.waitFor(() -> names(list).size() == 1);

            row(list, "孙悦").performClick();
            final ConsumerProfileActivity profile = AppFlow.follow(ConsumerProfileActivity.class);
            AppFlow.waitFor(() -> profile.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
            profile.findViewById(R.id.btn_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                    .performClick();
            AppFlow.waitFor(profile::isFinishing);
            // every list loads again and shows no one
            AppFlow.waitFor(() -> names(list).isEmpty() && names(tabList).isEmpty()
                    && talks.getAdapter().getItemCount() == 0);
        } finally {
            socket.destroy();
            AppFlow.waitForClosedChannel("13800000001");
        }
    }

    @Test
    public void noteIsEditedWithinItsLimitAndTheProfileShowsIt() {
        HomeActivity home = AppFlow.loginToHome();
        row(customerList(home), "赵丽").performClick();
        final ConsumerProfileActivity profile = AppFlow.follow(ConsumerProfileActivity.class);
        AppFlow.waitFor(() -> "赵丽".equals(text(profile, R.id.tv_nickname)));

        AppFlow.click(profile, R.id.ll_note);
        // The intent is peeked before follow takes the started activity; Robolectric does not hand
        // the note's result back on its own, so receiveResult below delivers it with this intent.
        Intent request = shadowOf(profile).peekNextStartedActivityForResult().intent;
        final ConsumerNoteActivity note = AppFlow.follow(ConsumerNoteActivity.class);
        EditText input = (EditText) note.findViewById(R.id.et_note);
        // 501 characters is one over the 500 limit: the counter shows 501/500, saving (menu item
        // 1) is refused with a toast and the screen stays open.
        input.setText(repeat("练", 501));
        assertEquals("501/500", text(note, R.id.tv_count));
        shadowOf(note).clickMenuItem(1);
        assertEquals("备注不能超过500字", ShadowToast.getTextOfLatestToast());
        assertFalse(note.isFinishing());
        input.setText("");
        assertEquals("0/500", text(note, R.id.tv_count));

        input.setText("每周三次力量训练");
        // The counter counts characters, so the 8-character note shows 8/500.
        assertEquals("8/500", text(note, R.id.tv_count));
        shadowOf(note).clickMenuItem(1);
        AppFlow.waitFor(note::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes with RESULT_OK, and the profile shows the new note once that
        // result is passed to it.
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        shadowOf(profile).receiveResult(request, shadowOf(note).getResultCode(),
                shadowOf(note).getResultIntent());
        assertEquals("每周三次力量训练", text(profile, R.id.tv_note));

        // the server kept it: a profile opened again shows it
        row(customerList(home), "赵丽").performClick();
        final ConsumerProfileActivity again = AppFlow.follow(ConsumerProfileActivity.class);
        AppFlow.waitFor(() -> "每周三次力量训练".equals(text(again, R.id.tv_note)));
    }

    @Test
    public void spendingShowsTotalAndRowsOrTheEmptyText() {
        HomeActivity home = AppFlow.loginToHome();
        RecyclerView customers = customerList(home);
        row(customers, "王小明").performClick();
        final ConsumerProfileActivity profile = AppFlow.follow(ConsumerProfileActivity.class);
        AppFlow.waitFor(() -> "王小明".equals(text(profile, R.id.tv_nickname)));
        AppFlow.click(profile, R.id.ll_consumption);
        final ConsumerCostActivity cost = AppFlow.follow(ConsumerCostActivity.class);
        // The total is asserted without waiting, so it must already be shown when the screen
        // starts, while the rows load later.
        assertEquals("￥488.00", text(cost, R.id.tv_total));
        final RecyclerView rows = (RecyclerView) cost.findViewById(R.id.rv_main);
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The layout is forced so that row 0 is bound before its title and amount are read.
        assertEquals("燕麦代餐粉 佣金", text(layout(rows).getChildAt(0), R.id.tv_title));
        assertEquals("￥29.90", text(layout(rows).getChildAt(0), R.id.tv_money));
        assertEquals(View.GONE, cost.findViewById(R.id.none_tv).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the customers tab and waits for its list. */
    private static RecyclerView customerList(HomeActivity home) {
        // Clicking the tab first makes the customers page the one whose list is looked up.
        AppFlow.click(home, R.id.tab_consumer);
        final RecyclerView list =
                (RecyclerView) tab(home, HomeActivity.TAB_CONSUMER).findViewById(R.id.rv_main);
        // Waits for at least one name, so this helper never returns for an adviser with no
        // customers.
        AppFlow.waitFor(() -> names(list).size() > 0);
        return list;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measuring and laying out at a fixed size makes the RecyclerView bind rows from its
        // adapter; without it, getChildCount can be 0. Only rows that fit in 3200 pixels are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3200);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a tv_user_name view are skipped.
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (name != null) {
                names.add(String.valueOf(name.getText()));
            }
        }
        return names;
    }

    /** The clickable row of a customer. */
    private static View row(RecyclerView list, String name) {
        // Only bound rows are searched, and the first row whose name matches exactly wins.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = (TextView) row.findViewById(R.id.tv_user_name);
            if (text != null && name.equals(String.valueOf(text.getText()))) {
                // ll_contact is the part of the row that takes the click, not the row itself.
                return row.findViewById(R.id.ll_contact);
            }
        }
        // Fails the test, naming the customer, when no bound row matches.
        throw new AssertionError("no customer " + name);
    }

    private static boolean hasText(View root, String text) {
        // Matches only the whole text of a TextView exactly, never a substring.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return true;
        }
        // Searches children depth-first and stops at the first match; any other view yields false.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String repeat(String s, int times) {
        StringBuilder builder = new StringBuilder();
        // times 0 gives an empty string; with "练" and 501 it gives 501 characters.
        for (int i = 0; i < times; i++) {
            builder.append(s);
        }
        return builder.toString();
    }
}
