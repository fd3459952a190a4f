/*
 * Robolectric tests that drive the product screens through their views and check the rules behind
 * them. Each test reaches a screen through AppFlow, Router routes or static helpers borrowed from
 * ProductJobsTest, and acts by view id or shown text. It then waits for server-backed results
 * before asserting on text, visibility, adapter counts, toasts and started intents. State that
 * outlives one screen, such as search history, favourites and the session token, is part of what
 * is checked, so the favourites test toggles its products back and the paging test puts the real
 * token back. toggleFavourite and clickIn are the local helpers.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipData;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chenenyu.router.Router;
import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ProductShareModel;
import com.veldatia.gold.client.ui.adapter.ProductShareItem;
import com.veldatia.gold.client.util.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.veldatia.gold.AppFlow.text;
import static com.veldatia.gold.client.ui.ProductJobsTest.clickText;
import static com.veldatia.gold.client.ui.ProductJobsTest.download;
import static com.veldatia.gold.client.ui.ProductJobsTest.loadMore;
import static com.veldatia.gold.client.ui.ProductJobsTest.openProductList;
import static com.veldatia.gold.client.ui.ProductJobsTest.searchFor;
import static com.veldatia.gold.client.ui.ProductJobsTest.shareDialog;
import static com.veldatia.gold.client.ui.ProductJobsTest.texts;
import static com.veldatia.gold.client.ui.ProductJobsTest.timeline;
import static com.veldatia.gold.client.ui.ProductJobsTest.viewWithText;
import static com.veldatia.gold.client.ui.ProductJobsTest.waitFor;
import static com.veldatia.gold.client.ui.ProductJobsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the shop's jobs rest on: search history, paging of a new query, empty searches,
 * searches while choosing products for a custom product, product links, the picture limit
 * of a multi-image share, and a next page asked for again after it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {

    // ---------------------------------------------------------------- search

    @Test
    public void searchHistoryKeepsTheSixNewestAcrossVisitsAndClears() {
        // Seven queries are typed in order, but history should keep only six, so the first query
        // is expected to drop out.
        ProductListActivity list = openProductList();
        AppFlow.click(list, R.id.tv_search);
        SearchProductActivity search = AppFlow.follow(SearchProductActivity.class);
        for (String query : new String[]{"燕麦", "蛋白", "纤维", "坚果", "豆浆", "魔芋", "奶昔"}) {
            searchFor(search, query);
        }
        // Finishing this search screen and opening a new one shows that history outlives the
        // activity rather than living only in its views.
        search.finish();

        AppFlow.click(list, R.id.tv_search);
        SearchProductActivity again = AppFlow.follow(SearchProductActivity.class);
        // Expected order is the typing order reversed with the oldest query gone: seven searched,
        // six kept, newest first.
        assertEquals(Arrays.asList("奶昔", "魔芋", "豆浆", "坚果", "纤维", "蛋白"),
                texts(again.findViewById(R.id.ll_history_content)));
        // Tapping the history control must hide the whole history block, not just empty its rows.
        AppFlow.click(again, R.id.tv_history);
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void historyRowAfterPagingShowsItsOwnFirstPage() {
        ProductListActivity list = openProductList();
        AppFlow.click(list, R.id.tv_search);
        SearchProductActivity search = AppFlow.follow(SearchProductActivity.class);
        searchFor(search, "燕麦");
        // Waiting for the count text makes sure the first query's results arrived before the
        // second query replaces them.
        waitFor(search, "共2条搜索结果");
        searchFor(search, "代餐");
        waitFor(search, "共6条搜索结果");
        // After loadMore, waitForRow waits for a row the test expects beyond the second query's
        // first page, so the list is known to be paged.
        loadMore(search);
        waitForRow(search, "代餐粥");

        // Clearing the field and choosing the earlier query from history must restart paging, so
        // only that query's own first page may show.
        AppFlow.click(search, R.id.iv_clear);
        clickText(search, "燕麦");
        waitFor(search, "共2条搜索结果");
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler_view);
        // Scrolling to the top and idling the main looper lets the RecyclerView attach its first
        // rows, so viewWithText can find them among its children.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(rows, "燕麦代餐粉");
        // One row of the history query must be present, and rows that belong only to the paged
        // query, including the one from its second page, must be absent.
        assertNotNull(viewWithText(rows, "坚果能量棒"));
        assertNull(viewWithText(rows, "代餐奶昔"));
        assertNull(viewWithText(rows, "代餐粥"));
    }

    @Test
    public void emptyQueryAsksForTextAndNoHitSaysSo() {
        ProductListActivity list = openProductList();
        AppFlow.click(list, R.id.tv_search);
        SearchProductActivity search = AppFlow.follow(SearchProductActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入商品名称", ShadowToast.getTextOfLatestToast());

        // A query with no matches must show the empty-state text and a count of zero rather than
        // keeping older rows.
        searchFor(search, "火锅");
        waitFor(search, "抱歉，没有找到商品~");
        assertEquals("共0条搜索结果", text(search, R.id.tv_count));
    }

    /** Choosing products for a custom product: text and tag searches both leave out what cannot be added. */
    @Test
    public void customModeSearchesOnlyProductsThatCanBeAdded() {
        HomeActivity home = AppFlow.loginToHome();
        // The is_from_custom extra puts the list in the mode for choosing products for a custom
        // product, and the search screen opened from it is expected to carry that mode on.
        Router.build("activity://ProductListActivity").with("is_from_custom", true).go(home);
        ProductListActivity list = AppFlow.follow(ProductListActivity.class);
        AppFlow.click(list, R.id.tv_search);
        SearchProductActivity search = AppFlow.follow(SearchProductActivity.class);
        searchFor(search, "代餐");
        // The same query gives six results in historyRowAfterPaging but five here. The set named
        // below is one product that cannot be added and must be left out.
        waitFor(search, "共5条搜索结果");
        assertNull(viewWithText(search.findViewById(R.id.recycler_view), "七日轻断食套装"));

        AppFlow.click(search, R.id.iv_clear);
        // The tag search goes through the tag grid; clickIn climbs to the nearest ancestor with a
        // click listener, because the text view itself may not hold one.
        clickIn(search.findViewById(R.id.gv_tags), "代餐");
        waitFor(search, "含\"代餐\"的搜索结果");
        waitFor(search.findViewById(R.id.recycler_view), "燕麦代餐粉");
        assertNotNull(viewWithText(search.findViewById(R.id.recycler_view), "魔芋代餐面"));
        // The tag search leaves out the same product as the text search.
        assertNull(viewWithText(search.findViewById(R.id.recycler_view), "七日轻断食套装"));
    }

    // ---------------------------------------------------------------- favourites

    @Test
    public void favouritesPageByFiveNewestFirst() {
        HomeActivity home = AppFlow.loginToHome();
        // Four products are favourited in this order, and each toggle waits for its success toast
        // before the next.
        int[] added = {1, 3, 4, 6};
        for (int id : added) {
            toggleFavourite(home, id, "收藏成功");
        }
        AppFlow.click(home, R.id.tab_tools);
        AppFlow.click(home, R.id.item_product);
        ProductListActivity list = AppFlow.follow(ProductListActivity.class);
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        View page = ProductJobsTest.currentPage(list);
        waitFor(page, "无糖豆浆粉");
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The first page holds five rows, although six arrive once the next page is loaded, and
        // the named product is expected only on that later page.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertNull(viewWithText(page, "坚果能量棒"));
        // A smooth scroll to the last row, with three seconds of idling, lets the list's scroll
        // handling reach the end and ask for the next page. The wait then expects exactly one more
        // row.
        rows.smoothScrollToPosition(4);
        AppFlow.idleFor(3000);
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        rows.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(page, "坚果能量棒");

        // Each product is toggled again, this time expecting the cancel toast, which undoes the
        // four additions made above.
        for (int id : added) {
            toggleFavourite(home, id, "取消收藏成功");
        }
    }

    /** Opens the product by its link and taps its favourite button. */
    private static void toggleFavourite(HomeActivity home, int id, String toast) {
        // The detail screen is opened through the product link route, with the id as its query
        // parameter.
        Router.build("bohegold://product?id=" + id).go(home);
        ProductDetailActivity detail = AppFlow.follow(ProductDetailActivity.class);
        // A non-empty title shows the detail has loaded, so the favourite tap acts on a loaded
        // product.
        AppFlow.waitFor(() -> !text(detail, R.id.tv_good_title).isEmpty());
        // Clearing earlier toasts keeps waitForToast from matching a toast left by the previous
        // toggle, which may have the same text.
        ShadowToast.reset();
        AppFlow.click(detail, R.id.btn_favorite);
        AppFlow.waitForToast(toast);
        // Finishing each detail keeps detail screens from piling up across the loop.
        detail.finish();
    }

    // ---------------------------------------------------------------- links

    @Test
    public void productLinkOpensItsDetail() {
        HomeActivity home = AppFlow.loginToHome();
        // The link for id 6 must open the detail with that product's title, the recommend button
        // text and the share note shown.
        Router.build("bohegold://product?id=6").go(home);
        ProductDetailActivity detail = AppFlow.follow(ProductDetailActivity.class);
        waitFor(detail, "无糖豆浆粉");
        assertEquals("推荐给客户", text(detail, R.id.btn_send));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_share_note).getVisibility());
    }

    // ---------------------------------------------------------------- multi-image share

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void multiImageShareChecksNineAtMostAndKeepsEachDownload() throws Exception {
        ProductListActivity list = openProductList();
        waitFor(list, "燕麦代餐粉");
        // Opens the share dialog for one product and picks its multi-image option, which opens
        // MultiImageShareActivity.
        shareDialog(list, "燕麦代餐粉").getDialog().findViewById(R.id.tv_share_images).performClick();
        final MultiImageShareActivity images = AppFlow.follow(MultiImageShareActivity.class);
        final RecyclerView grid = (RecyclerView) images.findViewById(R.id.recyclerview);
        // The grid starts with four cells. Per the comment below, the first three are the two
        // photos and the QR picture, and the fourth cell, at index 3, starts the picker.
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 4);

        // Seven more pictures: the two photos, the QR picture and six of them are checked.
        grid.getChildAt(3).findViewById(R.id.iv_share).performClick();
        // Takes the picker intent that was started for a result, then also drains the plain
        // started-activity queue, where the same start is recorded, so it is not left for later
        // checks.
        Intent pick = shadowOf(images).getNextStartedActivityForResult().intent;
        shadowOf(images).getNextStartedActivity();
        // One downloaded picture is written seven times under different names in the cache dir,
        // giving seven distinct file Uris for the picker result.
        byte[] picture = download("https://gold.veldatia.com/images/p3-1.png");
        ClipData clip = null;
        for (int i = 0; i < 7; i++) {
            File file = new File(images.getCacheDir(), "pick" + i + ".png");
            Files.write(file.toPath(), picture);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The ClipData constructor needs the first item, so later items are appended with
            // addItem.
            if (clip == null) {
                clip = new ClipData("picked", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers the seven picks as a RESULT_OK multi-select result to the activity, as a picker
        // would.
        shadowOf(images).receiveResult(pick, Activity.RESULT_OK, picked);
        // Four starting cells plus seven picks gives 11.
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 11);

        List<View> unchecked = new ArrayList<>();
        // Only positions 0 to 9 hold pictures (3 + 7 = 10). Each is scrolled into view and the
        // looper idled, so findViewHolderForAdapterPosition has a bound holder to return.
        for (int i = 0; i < 10; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            if (!((android.widget.Checkable) cell.findViewById(R.id.cb_share)).isChecked()) {
                unchecked.add(cell);
            }
        }
        // Three pictures checked from the start plus six of the seven picks makes nine, so exactly
        // one picture must be left unchecked.
        assertEquals(1, unchecked.size());
        // Tapping the unchecked picture must be refused with the limit toast, since nine are
        // already checked.
        unchecked.get(0).findViewById(R.id.iv_share).performClick();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());

        // A photo's cell, scrolled on to a picked picture before the photo is downloaded: the
        // download goes to the photo, not to the picture.
        ProductShareModel photo = new ProductShareModel("https://gold.veldatia.com/images/p3-2.png", 129, true);
        ProductShareModel mine = new ProductShareModel(new File(images.getCacheDir(), "pick0.png").getPath(), 130, true);
        ProductShareItem item = new ProductShareItem(images, new ArrayList<>(Arrays.asList(photo, mine)));
        item.bindViews(LayoutInflater.from(images).inflate(item.getLayoutResId(), grid, false));
        item.setViews();
        item.handleData(photo, 0);
        item.handleData(mine, 1);
        // Waits until either model has a file, then requires that the file went to the photo and
        // that the local file's model got none.
        AppFlow.waitFor(() -> photo.file != null || mine.file != null);
        assertNotNull(photo.file);
        assertNull(mine.file);
    }

    @Test
    public void multiImageShareWithoutAProductSharesWithoutText() {
        HomeActivity home = AppFlow.loginToHome();
        // Opened by route with no product attached.
        Router.build("activity://MultiImageShareActivity").go(home);
        MultiImageShareActivity images = AppFlow.follow(MultiImageShareActivity.class);
        // Installs the package that timeline() describes before copy-and-share is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(timeline());
        AppFlow.click(images, R.id.btn_copy_share);
        Intent multi = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multi.getAction());
        // With no product, the description extra is an empty string rather than absent.
        assertEquals("", multi.getStringExtra("Kdescription"));
    }

    // ---------------------------------------------------------------- paging

    /** A next page that fails (the session has ended) is asked for again on the next scroll. */
    @Test
    public void recommendedPageThatFailedLoadsOnTheNextScroll() {
        HomeActivity home = AppFlow.loginToHome();
        // Label 15 is expected to give five rows on the first page and seven after the next page.
        Router.build("activity://RecommendProductActivity").with("EXTRA_LABEL_ID", 15).go(home);
        RecommendProductActivity recommended = AppFlow.follow(RecommendProductActivity.class);
        waitFor(recommended, "燕麦代餐粉");
        final RecyclerView grid = (RecyclerView) recommended.findViewById(R.id.recycler_view);
        assertEquals(5, grid.getAdapter().getItemCount());

        // The real token is saved and replaced, so the next-page request runs with a session that
        // has ended.
        String token = AccountUtils.getToken();
        AccountUtils.setToken("ended");
        // Clearing toasts means the wait below can only be satisfied by a toast from this failed
        // load.
        ShadowToast.reset();
        loadMore(recommended);
        AppFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed page must not change the rows: still five.
        assertEquals(5, grid.getAdapter().getItemCount());

        // With the real token back, scrolling to the top and loading more must reach seven. This
        // shows the page that failed is asked for again rather than skipped.
        AccountUtils.setToken(token);
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        loadMore(recommended);
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 7);
        waitForRow(recommended, "七日轻断食套装");
    }

    /** Taps the text inside the given view. */
    private static void clickIn(View root, String text) {
        View view = viewWithText(root, text);
        // The text is passed as the assertion message, so a failure names the text that was not
        // found.
        assertNotNull(text, view);
        // Walks up the parent chain until it reaches a view with a click listener, because the
        // text may sit inside the view that actually handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
