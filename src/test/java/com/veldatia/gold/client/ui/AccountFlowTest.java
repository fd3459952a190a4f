/*
 * Drives the adviser's own account screens end to end under Robolectric. Each test logs in through
 * AppFlow, opens the fragment tagged home_tab_4, waits for the fields the fake server fills, then
 * clicks through to profile, QR card, income, withdrawal and money detail, checking texts and the
 * screens each click starts. Screens started with startActivity are picked up with AppFlow.follow
 * or nextStarted. Screens started for a result are built by hand with Robolectric, and their
 * result is fed back through receiveResult. The static helpers at the end hold the shared lookups
 * and waits.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static com.veldatia.gold.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adviser's own account from the me tab: profile, QR card, income, withdrawal and money detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    @Test
    public void meTabShowsTheAdviserAndOpensItsEntries() {
        HomeActivity home = AppFlow.loginToHome();
        final View my = myTab(home);
        // waitForText blocks until tv_name holds something other than empty or "0", so the checks
        // below read the server's answer and not the layout's first state.
        waitForText(my, R.id.tv_name);
        // Compared with the user AccountUtils stored after loading, not a constant, so the check
        // holds for whatever adviser the fake server returns.
        assertEquals(com.veldatia.gold.client.util.AccountUtils.getUser().nickname, text(my, R.id.tv_name));
        assertTrue(text(my, R.id.tv_intro).length() > 0);
        assertEquals("v" + AppUtils.getVersionName(), text(my, R.id.tv_version));
        // Only the shape is checked: digits, a dot and exactly two decimals, so "123.45" passes
        // and "123.4" fails.
        assertTrue(text(my, R.id.tv_available_amount).matches("\\d+\\.\\d{2}"));
        assertEquals("300.00", text(my, R.id.tv_wait_count));
        assertEquals("50.00", text(my, R.id.tv_today_in));

        // ids and screens are parallel arrays: a click on ids[i] must start screens[i]. item_in
        // and ll_income both lead to IncomeManageActivity. Keep both arrays the same length and
        // order.
        int[] ids = {R.id.iv_qr_code, R.id.ll_profile, R.id.item_order, R.id.item_in, R.id.item_account_setting,
                R.id.item_contact, R.id.ll_income};
        Class<?>[] screens = {MyQrCodeActivity.class, UserProfileActivity.class, OrderListActivity.class,
                IncomeManageActivity.class, AccountSettingActivity.class, ContactServiceActivity.class,
                IncomeManageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            my.findViewById(ids[i]).performClick();
            // nextStarted takes the latest started intent, so each click is checked before the
            // next click replaces it.
            assertEquals(screens[i].getName(), AppFlow.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void theAdviserPassesBetweenScreensAsAnExtraWithItsParts() {
        HomeActivity home = AppFlow.loginToHome();
        waitForText(myTab(home), R.id.tv_name);
        AdviserUser user = AccountUtils.getUser();
        Parcel parcel = Parcel.obtain();
        // The adviser travels the way it does between activities: put in an Intent, flattened into
        // a Parcel, then read back.
        new Intent().putExtra("user", user).writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without it createFromParcel would begin reading after
        // the written data.
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        // Gives unparcelling a class loader that can find AdviserUser before the Serializable
        // extra is read.
        passed.setExtrasClassLoader(AdviserUser.class.getClassLoader());
        AdviserUser copy = (AdviserUser) passed.getSerializableExtra("user");
        // Each nested part is compared, so a nested type that does not survive serialization fails
        // here. banners needs at least one entry, or get(0) throws.
        assertEquals(user.income.waiting_amount, copy.income.waiting_amount);
        assertEquals(user.users.total, copy.users.total);
        assertEquals(user.feeds.new_count, copy.feeds.new_count);
        assertEquals(user.recipe.index_page, copy.recipe.index_page);
        assertEquals(user.banners.get(0).photo_url, copy.banners.get(0).photo_url);
    }

    @Test
    public void profileChangesAvatarNameAndIntroduction() throws Exception {
        HomeActivity home = AppFlow.loginToHome();
        final View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.ll_profile).performClick();
        final UserProfileActivity profile = AppFlow.follow(UserProfileActivity.class);

        // Avatar: the picker answers with a real image, the uploader stores it, the profile saves its address.
        AppFlow.click(profile, R.id.item_avatar);
        // The avatar row starts the picker for a result. Its intent is kept so the same request
        // can be answered below.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8x8 PNG is written to the cache dir so the returned Uri points at an image that
        // decodes. The stored avatar address is later expected to end in ".png".
        File image = new File(profile.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri to the profile, as the picker would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload and save run asynchronously, so the test waits for the success toast before
        // it reads the stored user.
        waitForToast("修改成功");
        assertTrue(com.veldatia.gold.client.util.AccountUtils.getUser().avatar_url.endsWith(".png"));

        // Nickname through its dialog.
        String name = "顾问" + System.nanoTime() % 10000;
        // Clears the avatar's success toast. Without this, waitForToast would match that older
        // toast at once and the nickname save would not be awaited.
        ShadowToast.reset();
        // nameDialog opens the nickname dialog if none is showing and types the name into it.
        AlertDialog dialog = nameDialog(profile, name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals(name, ((TextView) profile.findViewById(R.id.item_user_name).findViewById(R.id.tv_indicate))
                .getText().toString());

        // Introduction on its own screen, returned to the profile.
        AppFlow.click(profile, R.id.item_user_intro);
        // The introduction screen is started for a result. It is built by hand from the same
        // intent so it reads the extras the profile passed.
        Intent introIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        UserIntroductionActivity intro = org.robolectric.Robolectric
                .buildActivity(UserIntroductionActivity.class, introIntent).setup().get();
        ((TextView) intro.findViewById(R.id.edit)).setText("每天陪你吃对饭");
        // The counter shows typed length over the limit: seven characters against 15 gives "7/15".
        assertEquals("7/15", ((TextView) intro.findViewById(R.id.tv_count)).getText().toString());
        ShadowToast.reset();
        // Triggers the save through onOptionsItemSelected with a menu item whose id is 1.
        intro.onOptionsItemSelected(new RoboMenuItem(1));
        final UserIntroductionActivity shown = intro;
        // The screen finishes only after the save completes, so waiting on isFinishing waits for
        // the save.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.isFinishing();
            }
        });
        // The finished screen's result code and intent go back to the profile, which writes the
        // new introduction into its row.
        shadowOf(profile).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("每天陪你吃对饭", ((TextView) profile.findViewById(R.id.item_user_intro)
                .findViewById(R.id.tv_indicate)).getText().toString());

        // The me tab shows the new values.
        assertEquals(name, text(my, R.id.tv_name));
        // The me tab is checked without being reopened, so it must pick up the changed user
        // itself.
        assertEquals("每天陪你吃对饭", text(my, R.id.tv_intro));
    }

    @Test
    public void nicknameAndIntroductionRules() {
        HomeActivity home = AppFlow.loginToHome();
        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.ll_profile).performClick();
        UserProfileActivity profile = AppFlow.follow(UserProfileActivity.class);

        AlertDialog dialog = nameDialog(profile, "");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty name is reported as an error on the TextInputLayout rather than as a toast.
        assertEquals("不能为空", ((TextInputLayout) dialog.findViewById(R.id.inputLayout)).getError().toString());
        // The space breaks the character rule, which allows only Chinese, letters, digits and
        // underscore.
        nameDialog(profile, "李 顾问").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("用户名只能包含中文、字母、数字和下划线", ShadowToast.getTextOfLatestToast());
        // One character is below the 2 to 25 range; the 26 letters below are one above it. Both
        // give the same toast.
        nameDialog(profile, "李").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2~25个字哦~", ShadowToast.getTextOfLatestToast());
        nameDialog(profile, "abcdefghijklmnopqrstuvwxyz").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2~25个字哦~", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the dialog open, which is why nameDialog reuses the showing dialog
        // for each case.
        assertTrue(dialog.isShowing());

        AppFlow.click(profile, R.id.item_user_intro);
        UserIntroductionActivity intro = org.robolectric.Robolectric.buildActivity(UserIntroductionActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) intro.findViewById(R.id.edit)).setText("   ");
        // Three spaces are refused like an empty introduction, so the check looks past whitespace.
        intro.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("请输入个人简介", ShadowToast.getTextOfLatestToast());
        ((TextView) intro.findViewById(R.id.edit)).setText("一二三四五六七八九十一二三四五六");
        // Sixteen characters, one over the 15 limit.
        intro.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals("15字以内", ShadowToast.getTextOfLatestToast());
        // Neither refused save may finish the screen.
        assertTrue(!intro.isFinishing());
    }

    @Test
    public void qrCodeCardIsSharedAndSaved() {
        HomeActivity home = AppFlow.loginToHome();
        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.iv_qr_code).performClick();
        final MyQrCodeActivity qr = AppFlow.follow(MyQrCodeActivity.class);
        // The QR image is set asynchronously, so the test waits for a drawable before comparing.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable() != null;
            }
        });
        assertEquals(text(my, R.id.tv_name), ((TextView) qr.findViewById(R.id.tv_name)).getText().toString());

        AppFlow.click(qr, R.id.btn_share);
        // Picks the first entry on the share board. The resulting share intent must carry an image
        // stream.
        Intent share = shareVia(0);
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        File saved = new File(FileUtils.getGoldDir(), "user_qrcode.jpg");
        AppFlow.click(qr, R.id.btn_save);
        // The save toast is checked right after the click with no wait, so the file must be
        // written by the time the click returns.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void withdrawLowersTheBalanceAndDetailListsIt() {
        HomeActivity home = AppFlow.loginToHome();
        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.ll_income).performClick();
        final IncomeManageActivity income = AppFlow.follow(IncomeManageActivity.class);
        // The income fields load asynchronously. The wait is on tv_total_amount inside the content
        // view.
        waitForText(income.findViewById(android.R.id.content), R.id.tv_total_amount);
        // The balance is kept as text so the wait below can detect when the screen refreshes after
        // the withdrawal.
        final String before = text(income, R.id.tv_available_amount);
        assertEquals("300.00", text(income, R.id.tv_waiting_amount));

        AppFlow.click(income, R.id.btn_withdraw);
        WithDrawActivity withdraw = AppFlow.follow(WithDrawActivity.class);
        assertTrue(text(withdraw, R.id.tv_can_use_amount).startsWith("当前可用余额 "));
        ((TextView) withdraw.findViewById(R.id.et_account)).setText("13912345678");
        ((TextView) withdraw.findViewById(R.id.et_name)).setText("李四");
        ((TextView) withdraw.findViewById(R.id.edit_amount)).setText("100");
        AppFlow.click(withdraw, R.id.btn_confirm);
        // Confirming opens the withdrawal detail screen and finishes the withdraw screen.
        AppFlow.follow(WithdrawDetailActivity.class);
        assertTrue(withdraw.isFinishing());
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(income, R.id.tv_available_amount).equals(before);
            }
        });
        // Compared as floats with a 0.001 tolerance to absorb float rounding. For example, 250.00
        // before must become 150.00.
        assertEquals(Float.parseFloat(before) - 100, Float.parseFloat(text(income, R.id.tv_available_amount)), 0.001);

        AppFlow.click(income, R.id.tv_money_detail);
        MoneyDetailActivity detail = AppFlow.follow(MoneyDetailActivity.class);
        final android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.rv_main);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // Without measuring and laying out, the RecyclerView makes no child views and
        // getChildAt(0) returns null.
        layout(list);
        View first = list.getChildAt(0);
        // The first row is the withdrawal just made: minus 100.00 and still in progress.
        assertEquals("-100.00", text(first, R.id.tv_status));
        assertEquals("处理中", text(first, R.id.tv_result));
        assertEquals(View.GONE, detail.findViewById(R.id.none_tv).getVisibility());
    }

    @Test
    public void withdrawChecksRunInOrder() {
        HomeActivity home = AppFlow.loginToHome();
        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.item_in).performClick();
        IncomeManageActivity income = AppFlow.follow(IncomeManageActivity.class);
        waitForText(income.findViewById(android.R.id.content), R.id.tv_total_amount);
        AppFlow.click(income, R.id.btn_withdraw);
        WithDrawActivity withdraw = AppFlow.follow(WithDrawActivity.class);

        // Each case breaks one field and expects the toast of the first check it fails. Because
        // the checks run in order, every earlier field is valid. "12345678" is a present but
        // malformed account. Amounts 0 and 99999 both get the amount message, while 9.5 passes
        // that check and then fails the 10 minimum.
        String[][] cases = {
                {"", "李四", "100", "请先输入支付宝账号"},
                {"12345678", "李四", "100", "请输入正确的支付宝账号"},
                {"li@example.com", "", "100", "请先输入支付宝姓名"},
                {"li@example.com", "李四", "0", "请填写正确的提现金额"},
                {"li@example.com", "李四", "99999", "请填写正确的提现金额"},
                {"li@example.com", "李四", "9.5", "最少提现10元"},
        };
        for (String[] c : cases) {
            ((TextView) withdraw.findViewById(R.id.et_account)).setText(c[0]);
            ((TextView) withdraw.findViewById(R.id.et_name)).setText(c[1]);
            ((TextView) withdraw.findViewById(R.id.edit_amount)).setText(c[2]);
            AppFlow.click(withdraw, R.id.btn_confirm);
            // The assertion message names the case by account and amount, so a failure shows which
            // row broke.
            assertEquals(c[0] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void withdrawAboveTheDailyCapIsRefused() {
        // Login stores the account the withdraw screen uses, even though the screen is then built
        // directly.
        AppFlow.loginToHome();
        // The cap only shows with a balance above it: the screen as the income page opens it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra("amount", "8000.00");
        WithDrawActivity withdraw = org.robolectric.Robolectric.buildActivity(WithDrawActivity.class, intent)
                .setup().get();
        // The amount extra "8000.00" is shown as "8000.0", so the screen parses the string into a
        // number before showing it.
        assertEquals("当前可用余额 8000.0元", text(withdraw, R.id.tv_can_use_amount));
        ((TextView) withdraw.findViewById(R.id.et_account)).setText("13912345678");
        ((TextView) withdraw.findViewById(R.id.et_name)).setText("李四");
        ((TextView) withdraw.findViewById(R.id.edit_amount)).setText("5000.5");
        AppFlow.click(withdraw, R.id.btn_confirm);
        // 5000.5 is below the 8000 balance but over the 5000 daily cap, so only the cap refuses
        // it.
        assertEquals("每日可提现最大金额为5000元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyDetailShowsEachState() {
        HomeActivity home = AppFlow.loginToHome();
        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        my.findViewById(R.id.ll_income).performClick();
        IncomeManageActivity income = AppFlow.follow(IncomeManageActivity.class);
        AppFlow.click(income, R.id.tv_money_detail);
        MoneyDetailActivity detail = AppFlow.follow(MoneyDetailActivity.class);
        final android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.rv_main);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        layout(list);
        // Rows are keyed by title. Two rows with the same title would leave only the last one in
        // the map.
        java.util.Map<String, View> rows = new java.util.HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(text(list.getChildAt(i), R.id.tv_title), list.getChildAt(i));
        }
        View commission = rows.get("燕麦代餐粉 佣金");
        assertEquals("+29.90", text(commission, R.id.tv_status));
        assertEquals(View.GONE, commission.findViewById(R.id.tv_result).getVisibility());
        // Only the month and the minute are fixed; the day and hour may vary.
        assertTrue(text(commission, R.id.tv_subtitle).matches("2024-03-\\d\\d \\d\\d:05"));
        assertEquals("成功", text(rows.get("提现到支付宝 13800000000"), R.id.tv_result));
        assertEquals("被驳回", text(rows.get("提现到支付宝 li@example.com"), R.id.tv_result));
        // Items of type 3 are left out.
        assertTrue(!rows.containsKey("佣金调整"));
    }

    @Test
    public void newAdviserSeesPlaceholdersAndAnEmptyDetail() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        final RegisterActivity register = AppFlow.follow(RegisterActivity.class);
        // The suffix varies between runs, so each run most likely registers a number the server
        // has not seen.
        final String phone = "1390000" + (1000 + System.nanoTime() % 9000);
        AppFlow.type(register, R.id.input_phone, phone);
        AppFlow.click(register, R.id.btn_send_code);
        // The fake server issues the code asynchronously. The test waits for it and then types the
        // same code.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppFlow.server().codeFor(phone) != null;
            }
        });
        // The invite field takes AppFlow.PHONE, the adviser the other tests log in as.
        AppFlow.type(register, R.id.invite_cellphone, AppFlow.PHONE);
        AppFlow.type(register, R.id.input_code, AppFlow.server().codeFor(phone));
        AppFlow.click(register, R.id.btn_register);
        HomeActivity home = AppFlow.follow(HomeActivity.class);

        View my = myTab(home);
        waitForText(my, R.id.tv_name);
        // A new adviser has no introduction, so the placeholder text is shown, and the balance is
        // "0.00".
        assertEquals("请用一句话介绍自己", text(my, R.id.tv_intro));
        assertEquals("0.00", text(my, R.id.tv_available_amount));
        my.findViewById(R.id.ll_income).performClick();
        IncomeManageActivity income = AppFlow.follow(IncomeManageActivity.class);
        AppFlow.click(income, R.id.tv_money_detail);
        final MoneyDetailActivity detail = AppFlow.follow(MoneyDetailActivity.class);
        // An empty detail is signalled by none_tv becoming visible. The list adapter must then
        // hold no items.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.none_tv).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_main))
                .getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Picks a platform on the share board and returns the share Intent inside the chooser. */
    static Intent shareVia(int which) {
        // The latest AlertDialog is taken as the share board. Clicking item `which` starts a
        // chooser, and the real share intent is read from the chooser's EXTRA_INTENT.
        android.app.AlertDialog board = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(which);
        Intent chooser = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static View myTab(HomeActivity home) {
        AppFlow.click(home, R.id.tab_my);
        // The me tab's fragment is found by its tag after the tab click, and its root view is
        // returned for lookups.
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("home_tab_4");
        return fragment.getView();
    }

    private static AlertDialog nameDialog(UserProfileActivity profile, String name) {
        // A dialog that is still showing is reused, so several refused names can be typed into the
        // same dialog. Only when none is showing does the helper click the nickname row.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            AppFlow.click(profile, R.id.item_user_name);
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        ((TextInputLayout) dialog.findViewById(R.id.inputLayout)).getEditText().setText(name);
        return dialog;
    }

    static void layout(View view) {
        // Measures the view at exactly 1080x1920 and lays it out, then idles the main looper so
        // work posted during layout runs.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForText(final View root, final int id) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                CharSequence text = ((TextView) root.findViewById(id)).getText();
                // Both empty text and a lone "0" count as not yet loaded. A field whose real value
                // is exactly "0" never ends this wait.
                return text.length() > 0 && !"0".contentEquals(text);
            }
        });
    }

    static void waitForToast(final String text) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only the latest toast. An older toast with the same text ends the wait
                // at once, which is why callers reset toasts first.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
