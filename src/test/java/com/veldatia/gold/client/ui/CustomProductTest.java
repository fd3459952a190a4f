/*
 * Drives the adviser's custom-service screens end to end under Robolectric, from the home screen's
 * tools tab through the service list, the add/edit form, the detail page, the per-row action
 * sheet, the service guides and a fresh registration. Each test opens its screens through AppFlow,
 * waits for asynchronously loaded rows or fields, acts on views found by id or by the text they
 * show, and then checks toasts, dialogs, started activities and the totals the form shows. The
 * private helpers wrap the repeated moves: opening a screen or sheet, confirming a delete, running
 * the main looper, and waiting for rows to appear, disappear or reach a count. The tests run in
 * the ascending order of their names, so a0 runs first and c4 runs last.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static com.veldatia.gold.AppFlow.layout;
import static com.veldatia.gold.AppFlow.returnResult;
import static com.veldatia.gold.AppFlow.rows;
import static com.veldatia.gold.AppFlow.text;
import static com.veldatia.gold.AppFlow.texts;
import static com.veldatia.gold.AppFlow.waitForRow;
import static com.veldatia.gold.AppFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adviser's own services (custom products) from the tools tab: the list, the form, the
 * detail and the service sheet, and the service guides.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CustomProductTest {

    @Test
    public void a1_myServicesListsServicesWithStateSalesAndViews() {
        MyServiceActivity services = openMyServices();
        View row = waitForRow(services, "一对一减脂陪跑");
        // texts(row) is a list of the row's strings and containsAll checks whole-string equality,
        // so the price, the on-sale state, the sales count and the view count must each appear as
        // a separate text.
        assertTrue(texts(row).containsAll(Arrays.asList("299.00", "销售中", "销量3", "浏览40")));
        assertTrue(texts(waitForRow(services, "早餐搭配包")).contains("未上架"));

        AppFlow.click(services, R.id.fab_button);
        // Opening the form from the floating button without a service gives the create title; the
        // edit path in a3 gives a different one.
        CustomProductActivity form = AppFlow.follow(CustomProductActivity.class);
        assertEquals("新建服务", form.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void a2_newServiceWithPhotoDescriptionRecipeAndProductIsSavedAndListed() throws Exception {
        MyServiceActivity services = openMyServices();
        waitForRow(services, "一对一减脂陪跑");
        AppFlow.click(services, R.id.fab_button);
        final CustomProductActivity form = AppFlow.follow(CustomProductActivity.class);

        AppFlow.click(form, R.id.iv_1);
        pickPhoto(form);
        // The form shows nothing while the upload runs, so the test reads the private field
        // uploadPhoto1 by reflection and waits until it holds a value.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field photo = CustomProductActivity.class.getDeclaredField("uploadPhoto1");
                photo.setAccessible(true);
                return photo.get(form) != null;
            }
        });
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_delete_1).getVisibility());
        AppFlow.click(form, R.id.iv_1);
        String uploaded = AppFlow.follow(LargeImageActivity.class).getIntent()
                .getStringExtra(LargeImageActivity.KEY_IMAGE_URL);
        assertTrue(uploaded, uploaded.startsWith("http") && uploaded.endsWith(".png"));

        setText(form, R.id.et_name, "周末轻食课");
        AppFlow.click(form, R.id.tv_desc);
        CustomProductDescActivity desc = AppFlow.follow(CustomProductDescActivity.class);
        setText(desc, R.id.et_desc, "两次线上课，配一周食谱。");
        // Menu item 1 on the description screen is the action that sends the text back;
        // returnResult then delivers that result to the form.
        shadowOf(desc).clickMenuItem(1);
        returnResult(form, desc);
        assertEquals("两次线上课，配一周食谱。", text(form, R.id.tv_desc));

        AppFlow.click(form, R.id.ll_service_empty);
        RecipeListActivity recipes = AppFlow.follow(RecipeListActivity.class);
        // find waits for the recipe row with this title and returns its add button, so the tap
        // acts on the right row even when the list has several.
        find(recipes, "七日减脂", R.id.iv_add).performClick();
        returnResult(form, recipes);
        assertTrue(texts(form.findViewById(R.id.ll_service_content)).contains("七日减脂"));

        AppFlow.click(form, R.id.ll_product_empty);
        ProductListActivity shop = AppFlow.follow(ProductListActivity.class);
        find(shop, "燕麦代餐粉", R.id.ll_send).performClick();
        // The product list closes itself on the send tap, and idle runs the posted work so that
        // isFinishing and the form's new product row can be checked.
        idle();
        assertTrue(shop.isFinishing());
        assertTrue(texts(form.findViewById(R.id.ll_product_content)).contains("燕麦代餐粉"));
        assertEquals("¥89.00", text(form, R.id.tv_price_origin));
        assertEquals("89.00", text(form, R.id.et_price));
        // With one product at 89.00 carrying an 8.90 bonus, the price defaults to the product
        // total, so the adviser earns just the bonus: 8.90 + (89.00 − 89.00) = 8.90.
        assertEquals("赚¥8.90", text(form, R.id.tv_all_bonus));

        setText(form, R.id.et_price, "100");
        // Raising the price to 100 adds the margin over the product total to the bonus: 8.90 +
        // (100 − 89.00) = 19.90.
        assertEquals("赚¥19.90", text(form, R.id.tv_all_bonus));
        AppFlow.click(form, R.id.fl_check);
        AppFlow.click(form, R.id.btn_add_service);
        waitForToast("添加成功");
        assertTrue(form.isFinishing());

        // After saving, the new service is listed with the typed price, as on sale and with zero
        // sales.
        View row = waitForRow(services, "周末轻食课");
        assertTrue(texts(row).containsAll(Arrays.asList("100.00", "销售中", "销量0")));
        CustomProductDetailActivity detail = openDetail(services, "周末轻食课");
        assertEquals("¥100.00", text(detail, R.id.tv_price));
        // Reopening the saved service for editing checks that the description and the uploaded
        // photo came back from the save unchanged.
        shadowOf(detail).clickMenuItem(1);
        CustomProductActivity saved = AppFlow.follow(CustomProductActivity.class);
        assertEquals("两次线上课，配一周食谱。", text(saved, R.id.tv_desc));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.iv_delete_1).getVisibility());
        AppFlow.click(saved, R.id.iv_1);
        assertEquals(uploaded, AppFlow.follow(LargeImageActivity.class).getIntent()
                .getStringExtra(LargeImageActivity.KEY_IMAGE_URL));
    }

    @Test
    public void a3_detailShowsTitlePriceAndPageAndOffersEditAndShare() {
        MyServiceActivity services = openMyServices();
        CustomProductDetailActivity detail = openDetail(services, "一对一减脂陪跑");
        assertEquals("一对一减脂陪跑", detail.getSupportActionBar().getTitle().toString());
        assertEquals("¥299.00", text(detail, R.id.tv_price));
        WebView page = AppFlow.find(detail.getWindow().getDecorView(), WebView.class);
        // The detail page is a WebView, so the test checks the URL it last loaded rather than any
        // rendered content.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/pro/v1/custom_products/601/detail.html"));

        AppFlow.click(detail, R.id.btn_send);
        // The share button opens a dialog fragment, found by its tag; its copy action puts the
        // share text on the clipboard and shows a toast.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("ShareProductDialog") != null);
        clickInDialog(R.id.tv_copy);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("推荐我的服务：一对一减脂陪跑，只要 299.00 元。",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(detail).clickMenuItem(1);
        CustomProductActivity form = AppFlow.follow(CustomProductActivity.class);
        assertEquals("修改服务", form.getSupportActionBar().getTitle().toString());
        assertEquals("一对一减脂陪跑", text(form, R.id.et_name));
        assertEquals("299.00", text(form, R.id.et_price));
        assertTrue(texts(form.findViewById(R.id.ll_service_content)).contains("七日减脂"));
    }

    @Test
    public void a4_serviceSheetCopiesEditsAndDeletesWithConfirmation() {
        MyServiceActivity services = openMyServices();
        openSheet(services, "早餐搭配包");
        clickInDialog(R.id.tv_copy);
        // Copying a service adds a row whose title has the copy suffix, and the copy starts in the
        // not-on-sale state.
        assertTrue(texts(waitForRow(services, "早餐搭配包（复制）")).contains("未上架"));

        openSheet(services, "早餐搭配包（复制）");
        clickInDialog(R.id.tv_delete);
        // Deleting from the sheet asks for confirmation first; the row goes away only after the
        // positive button is pressed.
        confirmDelete();
        waitForNoRow(services, "早餐搭配包（复制）");

        openSheet(services, "早餐搭配包");
        clickInDialog(R.id.tv_edit);
        final CustomProductActivity form = AppFlow.follow(CustomProductActivity.class);
        // The edit form loads the service asynchronously, so the name is changed only once the
        // loaded title is in place.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "早餐搭配包".equals(text(form, R.id.et_name));
            }
        });
        setText(form, R.id.et_name, "一周早餐搭配包");
        AppFlow.click(form, R.id.btn_add_service);
        waitForToast("修改成功");
        assertTrue(texts(waitForRow(services, "一周早餐搭配包")).contains("99.00"));
        // Because texts(row) compares whole strings, the renamed row does not match the old title,
        // so this wait ends only when the old row is gone.
        waitForNoRow(services, "早餐搭配包");
    }

    @Test
    public void a5_scrollingToTheEndOfTheListLoadsTheNextPage() {
        MyServiceActivity services = openMyServices();
        waitForRow(services, "一对一减脂陪跑");
        // the stand-in pages by 10: copy the newest service until a second page exists
        while (rows(services).size() < 10) {
            // Each copy waits for the row count to grow by exactly one (size + 1), so the loop
            // stops as soon as the list holds 10 rows.
            copy(services, titles(services).get(0), rows(services).size() + 1);
        }
        // Once a full page is showing, one more copy leaves the visible count at 10: the eleventh
        // service sits on the next page.
        copy(services, titles(services).get(0), 10);

        RecyclerView list = (RecyclerView) services.findViewById(R.id.rv_main);
        // Laying out at a height of 1920 gives the RecyclerView real bounds, so rows are bound and
        // scrolling can reach the end of the list.
        layout(services, 1920);
        list.scrollBy(0, 100000);
        // The short smooth scroll followed by stopScroll moves the list through a change of scroll
        // state after the large jump, so the end-of-list listener gets both scroll and state
        // callbacks.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        final MyServiceActivity shown = services;
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list shows more than 10 rows only once the next page has been fetched and
                // appended.
                return rows(shown).size() > 10;
            }
        });
    }

    @Test
    public void a6_theListShowsItsServicesAgainWhenItsViewIsMadeAgain() {
        MyServiceActivity services = openMyServices();
        waitForRow(services, "一对一减脂陪跑");
        // Rebuilding the fragment's view without recreating the activity checks that the recreated
        // view is filled with the services again.
        AppFlow.rebuildView(services.getSupportFragmentManager().findFragmentById(R.id.content));
        waitForRow(services, "一对一减脂陪跑");
    }

    @Test
    public void b_serviceGuidesAreListedAndATapOpensTheGuidePage() {
        HomeActivity home = AppFlow.loginToHome();
        AppFlow.click(home, R.id.tab_tools);
        AppFlow.click(home, R.id.item_kownledge);
        ServiceGuideActivity guides = AppFlow.follow(ServiceGuideActivity.class);
        waitForRow(guides, "发货说明");
        // titles skips rows without a title view, so this exact list is the guides in their shown
        // order.
        assertEquals(Arrays.asList("如何推荐商品", "如何服务客户", "如何管理店铺", "提现说明", "发货说明"), titles(guides));

        find(guides, "发货说明", R.id.view_content).performClick();
        BrowserActivity page = AppFlow.follow(BrowserActivity.class);
        // Tapping a guide opens the in-app browser with the guide's page URL in its intent rather
        // than loading it in place.
        assertTrue(page.getIntent().getStringExtra(BrowserActivity.KEY_URL).endsWith("/pro/v1/service_guides/55.html"));
    }

    @Test
    public void c1_formChecksTitleThenPriceThenProductTotalThenDescription() {
        CustomProductActivity form = openEditForm(openMyServices(), "一对一减脂陪跑");
        // The save button checks one field at a time and shows one toast per click, in this order:
        // title, price, price against the product total, then description.
        setText(form, R.id.et_name, "");
        AppFlow.click(form, R.id.btn_add_service);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.et_name, "陪跑");
        setText(form, R.id.et_price, "");
        AppFlow.click(form, R.id.btn_add_service);
        assertEquals("请填写定价", ShadowToast.getTextOfLatestToast());
        // A price begun with its decimal point: the point alone is no price yet.
        setText(form, R.id.et_price, ".");
        // The previous toast has the same text, so resetting makes the next assertion prove that a
        // new toast was shown.
        ShadowToast.reset();
        AppFlow.click(form, R.id.btn_add_service);
        assertEquals("请填写定价", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.et_price, "100");
        AppFlow.click(form, R.id.btn_add_service);
        // 100 is below the saved product total of 178.00 (two at 89.00), so the form rejects it.
        assertEquals("您的定价不能低于商品总价", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.et_price, "200");
        setText(form, R.id.tv_desc, "");
        AppFlow.click(form, R.id.btn_add_service);
        assertEquals("请填写服务描述内容", ShadowToast.getTextOfLatestToast());
        // None of the failed saves closed the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void c2_formTotalsFollowTheProductQuantitiesAndTheTypedPrice() {
        CustomProductActivity form = openEditForm(openMyServices(), "一对一减脂陪跑");
        // the saved service: 299.00 for two of 燕麦代餐粉 (89.00, bonus 8.90 each)
        assertEquals("¥178.00", text(form, R.id.tv_price_origin));
        assertEquals("299.00", text(form, R.id.et_price));
        // Bonus 2 × 8.90 = 17.80 plus margin 299.00 − 178.00 = 121.00 gives 138.80; at 300 the
        // margin is 122.00 and the total 139.80.
        assertEquals("赚¥138.80", text(form, R.id.tv_all_bonus));
        setText(form, R.id.et_price, "300");
        assertEquals("赚¥139.80", text(form, R.id.tv_all_bonus));

        View row = form.findViewById(R.id.ll_product_content);
        row.findViewById(R.id.btn_increase).performClick();
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString());
        // A third unit makes the total 3 × 89.00 = 267.00; the price resets to that total, so only
        // the bonus is earned: 3 × 8.90 = 26.70.
        assertEquals("¥267.00", text(form, R.id.tv_price_origin));
        assertEquals("267.00", text(form, R.id.et_price));
        assertEquals("赚¥26.70", text(form, R.id.tv_all_bonus));
        setText(form, R.id.et_price, "200");
        // At 200 the margin would be 200 − 267 = −67, so 26.70 − 67 would be −40.30; the form
        // shows zero instead of a negative amount.
        assertEquals("赚¥0.00", text(form, R.id.tv_all_bonus));

        // The product row is looked up again after each click before the next one, and two
        // decreases bring the quantity back to 1, at 89.00.
        row = form.findViewById(R.id.ll_product_content);
        row.findViewById(R.id.btn_decrease).performClick();
        row = form.findViewById(R.id.ll_product_content);
        row.findViewById(R.id.btn_decrease).performClick();
        assertEquals("89.00", text(form, R.id.et_price));
        // Decreasing at quantity 1 asks to delete the product instead; once it is gone, the empty
        // slot and the price hint come back.
        form.findViewById(R.id.ll_product_content).findViewById(R.id.btn_decrease).performClick();
        confirmDelete();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_product_empty).getVisibility());
        assertEquals("填写价格", text(form, R.id.tv_price_tip));
    }

    @Test
    public void c3_aFilledPhotoSlotShowsTheLargeImageAndDeletingEmptiesIt() {
        CustomProductActivity form = openEditForm(openMyServices(), "一对一减脂陪跑");
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_delete_1).getVisibility());
        AppFlow.click(form, R.id.iv_1);
        LargeImageActivity large = AppFlow.follow(LargeImageActivity.class);
        assertEquals("https://gold.veldatia.com/images/cp601.png",
                large.getIntent().getStringExtra(LargeImageActivity.KEY_IMAGE_URL));

        AppFlow.click(form, R.id.iv_delete_1);
        assertEquals(View.GONE, form.findViewById(R.id.iv_delete_1).getVisibility());
        AppFlow.click(form, R.id.iv_1);
        // With the slot emptied, the same tap opens the system content picker instead of the large
        // image.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(form).getNextStartedActivity().getAction());
    }

    @Test
    public void c4_aChosenRecipeIsNotAddedTwiceAndAProductChosenTwiceCountsTwo() {
        MyServiceActivity services = openMyServices();
        CustomProductActivity form = openEditForm(services, "一对一减脂陪跑");
        AppFlow.click(form, R.id.iv_add_recipe);
        RecipeListActivity recipes = AppFlow.follow(RecipeListActivity.class);
        find(recipes, "七日减脂", R.id.iv_add).performClick();
        // Choosing a recipe the service already has shows a toast, and the recipe list stays open.
        assertEquals("当前食谱已选择", ShadowToast.getTextOfLatestToast());
        assertFalse(recipes.isFinishing());
        form.findViewById(R.id.ll_service_content).findViewById(R.id.iv_delete).performClick();
        confirmDelete();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_service_empty).getVisibility());

        AppFlow.click(form, R.id.iv_add);
        find(AppFlow.follow(ProductListActivity.class), "燕麦代餐粉", R.id.ll_send).performClick();
        idle();
        View row = form.findViewById(R.id.ll_product_content);
        // Picking a product that is already listed adds to its quantity (2 to 3) rather than
        // adding a row, so the price becomes 3 × 89.00 = 267.00.
        assertEquals(1, ((ViewGroup) row).getChildCount());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals("267.00", text(form, R.id.et_price));
    }

    @Test
    public void a0_aNewlyRegisteredAdviserSeesTheEmptyServiceList() {
        final String phone = "13600001010";
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        RegisterActivity register = AppFlow.follow(RegisterActivity.class);
        AppFlow.type(register, R.id.input_phone, phone);
        AppFlow.click(register, R.id.btn_send_code);
        // The verification code is read back from the AppFlow server once the send has reached it,
        // so the test waits for it before typing it.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppFlow.server().codeFor(phone) != null;
            }
        });
        AppFlow.type(register, R.id.input_code, AppFlow.server().codeFor(phone));
        AppFlow.type(register, R.id.invite_cellphone, AppFlow.PHONE);
        AppFlow.click(register, R.id.btn_register);
        HomeActivity home = AppFlow.follow(HomeActivity.class);
        AppFlow.click(home, R.id.tab_tools);
        AppFlow.click(home, R.id.item_service);
        MyServiceActivity services = AppFlow.follow(MyServiceActivity.class);

        View empty = waitForRow(services, "还没有自定义商品");
        assertTrue(texts(empty).contains("点击右下角的按钮添加一个吧"));
        // A new account has no services, so the only row is the placeholder with its hint text.
        assertEquals(1, rows(services).size());
    }

    // ---------------------------------------------------------------- helpers

    private static MyServiceActivity openMyServices() {
        // Each call logs in again and walks from the tools tab to the service list.
        HomeActivity home = AppFlow.loginToHome();
        AppFlow.click(home, R.id.tab_tools);
        AppFlow.click(home, R.id.item_service);
        return AppFlow.follow(MyServiceActivity.class);
    }

    private static CustomProductDetailActivity openDetail(MyServiceActivity services, String title) {
        waitForRow(services, title);
        find(services, title, R.id.view_content).performClick();
        final CustomProductDetailActivity detail = AppFlow.follow(CustomProductDetailActivity.class);
        // The detail screen's price is filled after its data loads; the currency sign shows that
        // loading is done.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_price).startsWith("¥");
            }
        });
        return detail;
    }

    private static void openSheet(MyServiceActivity services, String title) {
        waitForRow(services, title);
        find(services, title, R.id.btn_more).performClick();
        // idle lets the action sheet be shown, so ShadowDialog.getLatestDialog returns it for
        // clickInDialog.
        idle();
    }

    private static CustomProductActivity openEditForm(MyServiceActivity services, final String title) {
        openSheet(services, title);
        clickInDialog(R.id.tv_edit);
        final CustomProductActivity form = AppFlow.follow(CustomProductActivity.class);
        // Waiting for the loaded title keeps later setText calls from landing on fields that the
        // load would still overwrite.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(form, R.id.et_name));
            }
        });
        return form;
    }

    private static void confirmDelete() {
        // The latest dialog must be an AlertDialog carrying the delete question; the cast or the
        // assertion fails if another dialog was shown last.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The positive button performs the delete, and idle runs the work it posts before callers
        // check the result.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void clickInDialog(int id) {
        // The view is looked up in whichever dialog was shown last, so the sheet or dialog holding
        // this id must be the newest one showing.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Answers the system picker the form started with a small PNG file. */
    private static void pickPhoto(Activity activity) throws Exception {
        // The picker intent is taken from the queue of activities the form started, and its action
        // is checked before answering.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = File.createTempFile("service", ".png");
        // ImageIO writes an 8×8 RGB image to a temporary file, giving the form a real, readable
        // PNG to upload.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", file);
        // The result carries the file URI as its data, as a content picker's answer would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI updates take effect before the
        // next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Text watchers on the form, such as those that recompute the totals, may post work, so
        // the looper is run before the new values are read.
        idle();
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) {
            // Rows without a title view, such as a placeholder or footer, are left out, so indexes
            // match the real services.
            if (row.findViewById(R.id.tv_title) != null) {
                titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return titles;
    }

    /** Waits until the list shows this many rows. */
    private static List<View> waitForRows(final Activity activity, final int count) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must match exactly; a list that overshoots never satisfies the wait.
                return rows(activity).size() == count;
            }
        });
        return rows(activity);
    }

    private static void copy(MyServiceActivity services, String title, int rowsAfter) {
        openSheet(services, title);
        clickInDialog(R.id.tv_copy);
        // Waiting for the copied row first, then for the total count, means the copy is listed and
        // the list has settled at the expected size.
        waitForRow(services, title + "（复制）");
        waitForRows(services, rowsAfter);
    }

    private static void waitForNoRow(final Activity activity, final String text) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (View row : rows(activity)) {
                    // contains compares whole strings, so a row whose title only contains the text
                    // does not count as a match.
                    if (texts(row).contains(text)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Waits for the view with this id in the smallest part of the screen that shows the text. */
    private static View find(final Activity activity, final String text, final int id) {
        // A one-slot array lets the anonymous Callable hand back the view it found, since it
        // cannot assign the enclosing local.
        final View[] found = new View[1];
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each attempt lays the screen out again, so rows added since the last attempt
                // have bounds and can be found.
                layout(activity);
                found[0] = AppFlow.find(activity.getWindow().getDecorView(), text, id);
                return found[0] != null;
            }
        });
        return found[0];
    }
}
