/*
 * Robolectric tests of the tools tab and the screens it leads to. Each test reaches a screen from
 * home's tools tab, which toolsTab finds as the fragment tagged "home_tab_3", or through a Router
 * route. Screens started for a result are rebuilt from their intents with
 * Robolectric.buildActivity, and their results are handed back by hand with receiveResult. Lists
 * are driven by helpers: waitForRows waits for a non-empty adapter, scrollToEnd fakes a scroll
 * that ends at the last row so paging listeners fire, and waitForFoods, currentFoods and row read
 * the food results ListView. Names, counts and URLs coming from the server are asserted as fixed
 * values.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Recipe;
import com.veldatia.gold.client.model.VideoItemModel;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Response;
import q.rorbin.badgeview.QBadgeView;

import static com.veldatia.gold.AppFlow.find;
import static com.veldatia.gold.AppFlow.text;
import static com.veldatia.gold.client.ui.AccountFlowTest.layout;
import static com.veldatia.gold.client.ui.AccountFlowTest.shareVia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tools tab and what it opens: food ranking and search, recipes, sport videos, web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsFlowTest {

    @Test
    public void toolsTabShowsBannerBadgesAndOpensEachEntry() throws IOException {
        HomeActivity home = AppFlow.loginToHome();
        final View tools = toolsTab(home);
        final ViewGroup banner = tools.findViewById(R.id.banner_view);
        // The banner becomes visible only after its data has loaded, so the test polls for that
        // first.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        // The banner's first child is used as a ViewPager whose adapter must hold two pages.
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        assertEquals(2, ((android.support.v4.view.ViewPager) pages).getAdapter().getCount());
        // Each banner opens a page the server serves.
        AppFlow.layout(home);
        // Each of the two banner images must open BrowserActivity with a KEY_URL extra, and
        // fetching that URL must return HTTP 200.
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).findViewById(R.id.image).performClick();
            String url = AppFlow.follow(BrowserActivity.class).getIntent().getStringExtra(BrowserActivity.KEY_URL);
            // try-with-resources closes the OkHttp Response, releasing its body.
            try (Response served = AppFlow.fetch(url, null)) {
                assertEquals(200, served.code());
            }
        }
        // The badge is looked up inside the knowledge entry and must show the number 2.
        QBadgeView badge = find(tools.findViewById(R.id.item_kownledge), QBadgeView.class);
        assertEquals(2, AppFlow.number(badge));

        tools.findViewById(R.id.item_recipe).performClick();
        Intent recipes = AppFlow.nextStarted();
        assertEquals(WebActivity.class.getName(), recipes.getComponent().getClassName());
        // The recipes entry passes WebActivity a path relative to the host, with the session token
        // in the GoldToken query parameter.
        assertEquals("/silver/mobile/recipes?GoldToken=" + AccountUtils.getToken(), recipes.getStringExtra("url"));
        // ids and screens are parallel arrays, so tapping ids[i] must start screens[i]; adding an
        // entry means adding to both, in the same position.
        int[] ids = {R.id.item_food_category, R.id.item_sport_course, R.id.item_kownledge, R.id.item_product,
                R.id.item_service};
        Class<?>[] screens = {FoodCategoryActivity.class, VideoCategoryActivity.class, ServiceGuideActivity.class,
                ProductListActivity.class, MyServiceActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tools.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), AppFlow.nextStarted().getComponent().getClassName());
        }

        Toolbar toolbar = tools.findViewById(R.id.toolbar);
        // The toolbar's guide action opens a fixed service-guide page in WebActivity.
        toolbar.getMenu().performIdentifierAction(R.id.action_guide, 0);
        Intent guide = AppFlow.nextStarted();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("/pro/v1/service_guides/51.html", guide.getStringExtra("url"));
    }

    @Test
    public void toolsTabShowsItsBannerAgainWhenItsViewIsMadeAgain() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home);
        // The tools fragment's view is rebuilt; the banner of the new view must be filled again,
        // not only the banner of the first view.
        AppFlow.rebuildView(home.getSupportFragmentManager().findFragmentByTag("home_tab_3"));
        // toolsTab is called again because the earlier view belongs to the view that was
        // discarded.
        final View banner = toolsTab(home).findViewById(R.id.banner_view);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void foodRankingListsSharesAndOpens() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home).findViewById(R.id.item_food_category).performClick();
        FoodCategoryActivity ranking = AppFlow.follow(FoodCategoryActivity.class);
        final RecyclerView list = ranking.findViewById(R.id.rvContent);
        waitForRows(list);
        // layout from AccountFlowTest attaches the rows, so getChildAt(0) is the first ranking.
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("低热量水果排行", text(first, R.id.tvName));
        assertEquals("3200", text(first, R.id.tvInfo));
        assertEquals("分享", text(first, R.id.viewSend));

        first.findViewById(R.id.viewSend).performClick();
        // The intent that shareVia(0) returns must carry the food URL for ranking 1 in its text.
        Intent share = shareVia(0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ShareUtils.getFoodUrl(1)));

        // A tap opens that ranking's own page.
        first.findViewById(R.id.viewContent).performClick();
        WebActivity page = AppFlow.follow(WebActivity.class);
        // The ranking's page loads the same URL that its share carried.
        assertEquals(ShareUtils.getFoodUrl(1), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // Scrolling to the end asks for the next page, which is empty.
        scrollToEnd(list);
        AccountFlowTest.waitForToast("没有了");
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void foodSearchWithHistoryTagsSortAndRecommend() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home).findViewById(R.id.item_food_category).performClick();
        FoodCategoryActivity ranking = AppFlow.follow(FoodCategoryActivity.class);
        AppFlow.click(ranking, R.id.ll_search);
        final SearchFoodActivity search = AppFlow.follow(SearchFoodActivity.class);
        // No history block is shown before any search.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        final GridView hot = search.findViewById(R.id.gv_hot);
        // The hot-keyword grid gets its adapter asynchronously and must then hold five keywords.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hot.getAdapter() != null;
            }
        });
        assertEquals(5, hot.getAdapter().getCount());

        // A hot keyword searches at once.
        hot.performItemClick(null, 1, 1);
        final ListView foods = waitForFoods(search, 1);
        assertEquals("鸡胸肉", text(row(foods, 0), R.id.tv_name));

        // Typed search, its tag strip, then one tag.
        ((TextView) search.findViewById(R.id.et_search)).setText("苹果");
        AppFlow.click(search, R.id.iv_search);
        waitForFoods(search, 2);
        final RecyclerView tags = search.findViewById(R.id.rv_tag);
        layout(tags);
        assertEquals(2, tags.getAdapter().getItemCount());
        tags.getChildAt(1).findViewById(R.id.tv_tag).performClick();
        waitForFoods(search, 1);
        assertEquals("苹果汁", text(row(currentFoods(search), 0), R.id.tv_name));

        // Recommend: only green-light foods.
        ((TextView) search.findViewById(R.id.et_search)).setText("苹果");
        AppFlow.click(search, R.id.iv_search);
        waitForFoods(search, 2);
        ((CompoundButton) search.findViewById(R.id.cb_select)).setChecked(true);
        waitForFoods(search, 1);
        assertEquals("苹果", text(row(currentFoods(search), 0), R.id.tv_name));
        ((CompoundButton) search.findViewById(R.id.cb_select)).setChecked(false);
        waitForFoods(search, 2);

        // Sort by protein, high to low, then low to high.
        ((TextView) search.findViewById(R.id.et_search)).setText("高蛋白");
        AppFlow.click(search, R.id.iv_search);
        waitForFoods(search, 2);
        // Opens the sort view, whose first child holds the sort types; index 0 and index 2 are
        // checked by their labels before index 2 is chosen.
        AppFlow.click(search, R.id.rl_ingredient);
        ViewGroup sortView = search.findViewById(R.id.food_sort_view);
        assertEquals(View.VISIBLE, sortView.getVisibility());
        ViewGroup types = (ViewGroup) sortView.getChildAt(0);
        assertEquals("常见", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("蛋白质", ((TextView) types.getChildAt(2)).getText().toString());
        types.getChildAt(2).performClick();
        AppFlow.idleFor(600);
        waitForFoods(search, 2);
        // After a sort type is chosen, its label shows in tv_ingredient, the recommend box is
        // hidden, and rows show that nutrient's value per unit in grams.
        assertEquals("蛋白质", text(search, R.id.tv_ingredient));
        assertEquals(View.GONE, search.findViewById(R.id.cb_select).getVisibility());
        assertEquals("鸡胸肉", text(row(currentFoods(search), 0), R.id.tv_name));
        assertEquals("19.4", text(row(currentFoods(search), 0), R.id.tv_calory));
        assertTrue(text(row(currentFoods(search), 0), R.id.tv_unit).contains("克"));
        ((CompoundButton) search.findViewById(R.id.tb_food_sort)).setChecked(true);
        waitForFoods(search, 2);
        assertEquals("牛奶", text(row(currentFoods(search), 0), R.id.tv_name));

        // A food opens its page.
        row(currentFoods(search), 0).findViewById(R.id.viewContent).performClick();
        BrowserActivity page = AppFlow.follow(BrowserActivity.class);
        WebView webView = page.findViewById(R.id.webview);
        // A food opens a local asset page in BrowserActivity, with the food's code in the query.
        assertEquals("file:///android_asset/food/index.html?code=niunai", shadowOf(webView).getLastLoadedUrl());

        // History: newest first, then cleared.
        AppFlow.click(search, R.id.iv_clear);
        ViewGroup history = search.findViewById(R.id.ll_history_content);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals("高蛋白", text(history.getChildAt(0), R.id.tv_title));
        AppFlow.click(search, R.id.rl_history_clear);
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        // A new SearchFoodActivity built from the same intent still hides history, so the clear
        // was stored rather than only hiding the view.
        SearchFoodActivity again = Robolectric.buildActivity(SearchFoodActivity.class, search.getIntent()).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void foodSearchWithoutResultsSaysSo() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home).findViewById(R.id.item_food_category).performClick();
        AppFlow.click(AppFlow.follow(FoodCategoryActivity.class), R.id.ll_search);
        final SearchFoodActivity search = AppFlow.follow(SearchFoodActivity.class);
        // Searching with an empty field gives the search_input_null toast and starts no search.
        AppFlow.click(search, R.id.iv_search);
        assertEquals(search.getString(R.string.search_input_null), ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.et_search)).setText("油条");
        AppFlow.click(search, R.id.iv_search);
        waitForFoods(search, 1);
        ((CompoundButton) search.findViewById(R.id.cb_select)).setChecked(true);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(search.getString(R.string.search_no_suggest), text(search, R.id.tv_null));
    }

    @Test
    public void recipesPageAndGoIntoACustomProduct() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home).findViewById(R.id.item_service).performClick();
        MyServiceActivity services = AppFlow.follow(MyServiceActivity.class);
        // The floating button opens CustomProductActivity, and its add-recipe button starts the
        // recipe list for a result.
        AppFlow.click(services, R.id.fab_button);
        CustomProductActivity product = AppFlow.follow(CustomProductActivity.class);
        AppFlow.click(product, R.id.iv_add_recipe);
        Intent pick = shadowOf(product).getNextStartedActivityForResult().intent;
        // The recipe list is built from the started intent so that it sees the request's extras.
        RecipeListActivity recipes = Robolectric.buildActivity(RecipeListActivity.class, pick).setup().get();
        final RecyclerView list = recipes.findViewById(R.id.recycler_view);
        waitForRows(list);
        // The first page holds ten recipes, and scrolling to the end must append the next page,
        // which brings the count to 11.
        assertEquals(10, list.getAdapter().getItemCount());

        // The next page is appended.
        scrollToEnd(list);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 11;
            }
        });

        // Scrolling back to the top and laying out makes child 0 the first recipe.
        list.getLayoutManager().scrollToPosition(0);
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("一日轻食", text(first, R.id.tv_title));
        first.findViewById(R.id.ll_content).performClick();
        Intent page = shadowOf(recipes).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The recipe preview opens in WebActivity with the recipe id in the path and the token in
        // the query.
        assertEquals("/silver/mobile/recipe/1/preview?GoldToken=" + AccountUtils.getToken(),
                page.getStringExtra("url"));

        // Adding a recipe finishes the list with a result, which is handed back to the product
        // screen by hand because the two activities are not linked.
        first.findViewById(R.id.iv_add).performClick();
        assertTrue(recipes.isFinishing());
        shadowOf(product).receiveResult(pick, shadowOf(recipes).getResultCode(), shadowOf(recipes).getResultIntent());
        assertEquals("一日轻食", text(product, R.id.tv_intro));

        // The same recipe cannot be picked twice.
        AppFlow.click(product, R.id.iv_add_recipe);
        Intent again = shadowOf(product).getNextStartedActivityForResult().intent;
        ArrayList<Recipe> picked = again.getParcelableArrayListExtra("extra_recipe_list");
        RecipeListActivity second = Robolectric.buildActivity(RecipeListActivity.class, again).setup().get();
        RecyclerView secondList = second.findViewById(R.id.recycler_view);
        waitForRows(secondList);
        layout(secondList);
        // Picking the same recipe again must give the already-chosen toast and keep the list open,
        // leaving one chosen recipe.
        secondList.getChildAt(0).findViewById(R.id.iv_add).performClick();
        assertEquals("当前食谱已选择", ShadowToast.getTextOfLatestToast());
        assertTrue(!second.isFinishing());
        assertEquals(1, picked.size());
    }

    @Test
    public void sportVideosShareAndPlay() {
        HomeActivity home = AppFlow.loginToHome();
        toolsTab(home).findViewById(R.id.item_sport_course).performClick();
        VideoCategoryActivity courses = AppFlow.follow(VideoCategoryActivity.class);
        RecyclerView tiles = courses.findViewById(R.id.rvContent);
        waitForRows(tiles);
        layout(tiles);
        View tile = tiles.getChildAt(0);
        assertEquals("新手燃脂", text(tile, R.id.tvName));
        assertEquals("入门", text(tile, R.id.tvLevel));
        // A course tile opens VideoSelectActivity with its videos.
        tile.findViewById(R.id.viewContent).performClick();
        VideoSelectActivity videos = AppFlow.follow(VideoSelectActivity.class);
        RecyclerView rows = videos.findViewById(R.id.rvContent);
        waitForRows(rows);
        layout(rows);
        View first = rows.getChildAt(0);
        assertEquals("开合跳", text(first, R.id.tvName));
        assertEquals("5分钟 40千卡 入门", text(first, R.id.tvInfo));
        assertEquals("分享", text(first, R.id.btSend));

        // Sharing a video puts the video's URL into the share text.
        first.findViewById(R.id.btSend).performClick();
        Intent share = shareVia(0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://gold.veldatia.com/videos/11.mp4"));

        first.findViewById(R.id.viewContent).performClick();
        // Tapping the video starts PlayerActivity, with the same URL as EXTRA_SOURCE.
        Intent play = AppFlow.nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://gold.veldatia.com/videos/11.mp4", play.getStringExtra(PlayerActivity.EXTRA_SOURCE));
    }

    @Test
    public void sportVideoPickedForAChatIsSent() {
        HomeActivity home = AppFlow.loginToHome();
        // The chat opens the way a talk row opens it.
        com.chenenyu.router.Router.build("activity://AdviserChatActivity").with("KEY_TITLE", "王小明")
                .with("KEY_TALK_ID", 401).go(home);
        AdviserChatActivity chat = AppFlow.follow(AdviserChatActivity.class);
        final ListView messages = chat.findViewById(R.id.lv_chat);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages.getAdapter().getCount() > 0;
            }
        });
        // The message count is taken once the history has loaded, so exactly one new message can
        // be expected later.
        final int before = messages.getAdapter().getCount();

        // The sport button starts the course list for a result, and a tile there starts the video
        // list for a result. Both are rebuilt from their intents.
        AppFlow.click(chat, R.id.btn_sport);
        Intent pickCourse = shadowOf(chat).getNextStartedActivityForResult().intent;
        VideoCategoryActivity courses = Robolectric.buildActivity(VideoCategoryActivity.class, pickCourse).setup().get();
        RecyclerView tiles = courses.findViewById(R.id.rvContent);
        waitForRows(tiles);
        layout(tiles);
        tiles.getChildAt(0).findViewById(R.id.viewContent).performClick();
        Intent pickVideo = shadowOf(courses).getNextStartedActivityForResult().intent;
        VideoSelectActivity videos = Robolectric.buildActivity(VideoSelectActivity.class, pickVideo).setup().get();
        RecyclerView rows = videos.findViewById(R.id.rvContent);
        waitForRows(rows);
        layout(rows);
        // Opened as a picker, the video row's button reads "发送" where a browsing screen reads
        // "分享".
        assertEquals("发送", text(rows.getChildAt(0), R.id.btSend));
        rows.getChildAt(0).findViewById(R.id.btSend).performClick();
        // Sending asks for confirmation, and the positive button finishes the video list with its
        // result.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(videos.isFinishing());

        // Results travel back by hand along the chain: the videos go to the courses screen, which
        // finishes and holds the VideoItemModel under KEY_COURSE, and then the courses go to the
        // chat.
        shadowOf(courses).receiveResult(pickVideo, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        assertTrue(courses.isFinishing());
        VideoItemModel video = shadowOf(courses).getResultIntent().getParcelableExtra(VideoCategoryActivity.KEY_COURSE);
        assertEquals("开合跳", video.name);
        shadowOf(chat).receiveResult(pickCourse, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        // The chat must gain exactly one message for the chosen video.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return messages.getAdapter().getCount() == before + 1;
            }
        });
    }

    @Test
    public void sportHomeRouteTilesOpenTheirVideos() {
        HomeActivity home = AppFlow.loginToHome();
        // Opened by route, not for a result, the same course and video screens stay in share mode;
        // this is the contrast with the chat test.
        com.chenenyu.router.Router.build("bohegold://sport/home").go(home);
        VideoCategoryActivity courses = AppFlow.follow(VideoCategoryActivity.class);
        RecyclerView tiles = courses.findViewById(R.id.rvContent);
        waitForRows(tiles);
        layout(tiles);
        tiles.getChildAt(0).findViewById(R.id.viewContent).performClick();
        VideoSelectActivity videos = AppFlow.follow(VideoSelectActivity.class);
        RecyclerView rows = videos.findViewById(R.id.rvContent);
        waitForRows(rows);
        layout(rows);
        assertEquals("分享", text(rows.getChildAt(0), R.id.btSend));
    }

    @Test
    public void webPagesLoadWithTheAppHeaders() {
        HomeActivity home = AppFlow.loginToHome();
        View tools = toolsTab(home);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AccountUtils.getUser() != null;
            }
        });
        tools.findViewById(R.id.item_recipe).performClick();
        WebActivity web = AppFlow.follow(WebActivity.class);
        WebView webView = web.findViewById(R.id.webview);
        String token = AccountUtils.getToken();
        // WebActivity puts UrlUtils.getHost() before the relative path from the intent and also
        // sends the token as a GoldToken header.
        assertEquals(UrlUtils.getHost() + "/silver/mobile/recipes?GoldToken=" + token,
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("GoldToken"));
        // Synced before a page loads, the token is a cookie of the web host.
        assertTrue(UrlUtils.syncCookie(web, UrlUtils.getHost() + "/silver/mobile/recipe/2/preview"));
        assertEquals("token=" + token,
                CookieManager.getInstance().getCookie(UrlUtils.getHost() + "/silver/mobile/recipe/2/preview"));

        // A full link on the web host keeps the headers; one elsewhere goes without them.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                UrlUtils.getHost() + "/silver/mobile/recipe/2/preview");
        assertEquals(UrlUtils.getHost() + "/silver/mobile/recipe/2/preview", shadowOf(webView).getLastLoadedUrl());
        assertEquals(token, shadowOf(webView).getLastAdditionalHttpHeaders().get("GoldToken"));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page.html");
        assertEquals("https://other.example/page.html", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(webView).getLastAdditionalHttpHeaders());
        // An app link opens its screen from a page on the web host, not from a page elsewhere.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "bohegold://food/rank");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        webView.loadUrl(UrlUtils.getHost() + "/silver/mobile/recipes");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "bohegold://food/rank");
        assertEquals(FoodCategoryActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void browserAndCustomerServiceOpen() {
        LoginActivity login = AppFlow.launch(LoginActivity.class);
        AppFlow.click(login, R.id.btn_register);
        RegisterActivity register = AppFlow.follow(RegisterActivity.class);
        AppFlow.click(register, R.id.ll_copy);
        BrowserActivity browser = AppFlow.follow(BrowserActivity.class);
        WebView webView = browser.findViewById(R.id.webview);
        // The agreement page is reached from registration, just as in RegisterTest.
        assertEquals("http://app.example/store/pages/nicepro_agreement", shadowOf(webView).getLastLoadedUrl());

        HomeActivity home = AppFlow.loginToHome();
        AppFlow.click(home, R.id.tab_my);
        // The contact entry lives in the view of the my-tab fragment, tagged "home_tab_4".
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView()
                .findViewById(R.id.item_contact).performClick();
        ContactServiceActivity contact = AppFlow.follow(ContactServiceActivity.class);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.tv_phone).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static View toolsTab(HomeActivity home) {
        AppFlow.click(home, R.id.tab_tools);
        // Returns the view of the tools fragment, found by its tag once the tab has been tapped.
        return home.getSupportFragmentManager().findFragmentByTag("home_tab_3").getView();
    }

    /** A fling to the end of the list: it scrolls down, shows the last row and comes to rest. */
    private static void scrollToEnd(RecyclerView list) {
        // Jumps to the last position and idles, then measures and lays out at the current size so
        // the last row is attached.
        list.getLayoutManager().scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Reads RecyclerView's private mScrollListeners by reflection and calls each listener
        // directly. A dy of 100 reads as a downward scroll, followed by the idle state. The list
        // is iterated over a copy, so a listener that removes itself does not break the loop.
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(list, "mScrollListeners");
        for (RecyclerView.OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrolled(list, 0, 100);
            listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    private static void waitForRows(final RecyclerView list) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may be set late, so both a null adapter and an empty one count as
                // not ready.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
    }

    /**
     * The results list is looked up again on every call instead of holding an earlier reference.
     */
    private static ListView currentFoods(Activity search) {
        return search.findViewById(R.id.lv_food_list);
    }

    /** Waits until the results list holds the given number of foods and lays it out. */
    private static ListView waitForFoods(final Activity search, final int count) {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView foods = search.findViewById(R.id.lv_food_list);
                // Visibility is part of the condition, so a hidden list does not count as ready
                // even when its count matches.
                return foods != null && foods.getAdapter() != null && foods.getVisibility() == View.VISIBLE
                        && foods.getAdapter().getCount() == count;
            }
        });
        ListView foods = currentFoods(search);
        layout(foods);
        return foods;
    }

    private static View row(ListView list, int position) {
        // A ListView has children only for attached rows, so subtracting the first visible
        // position turns an adapter position into a child index; position 5 with first visible 3
        // gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
