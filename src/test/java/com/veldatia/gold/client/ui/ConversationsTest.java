/*
 * Exercises the talk list, chat screen, message centre and messenger connect flow against the fake
 * server that AppFlow runs. Tests that need live frames call homeWithSocket, which logs in, starts
 * the WebSocketClient service, keeps its controller in the socket field and waits for the talk
 * list to fill. closeSocket tears that service down after each test. Server helpers push customer
 * messages, reads or raw frames, and the assertions then wait on list rows, badges, notifications
 * or started screens. The private helpers lay out lists and look rows up, by position in a
 * RecyclerView or by message id or title in the chat ListView.
 */
package com.veldatia.gold.client.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.veldatia.gold.AppFlow;
import com.veldatia.gold.R;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.notification.ChatNotificationReceiver;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.websocket.WebSocketClient;
import com.veldatia.gold.client.widgets.BadgeView;
import com.veldatia.player.PlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import q.rorbin.badgeview.QBadgeView;

import static com.veldatia.gold.AppFlow.find;
import static com.veldatia.gold.AppFlow.number;
import static com.veldatia.gold.AppFlow.pull;
import static com.veldatia.gold.AppFlow.tab;
import static com.veldatia.gold.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Conversations, chat, message centre and messenger connect, from login through the home tabs,
 * with the live socket the program starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    /**
     * Controller of the socket service started by homeWithSocket. It stays null in tests that only
     * log in, so closeSocket has nothing to do for them.
     */
    private ServiceController<WebSocketClient> socket;

    @After
    public void closeSocket() {
        if (socket != null) {
            // The service is taken before destroy so it can still be unregistered from EventBus
            // afterwards.
            WebSocketClient service = socket.get();
            socket.destroy();
            // Unregisters only if the service is still registered, so the destroyed service is not
            // left on the default bus to receive the next test's events.
            if (EventBus.getDefault().isRegistered(service)) {
                EventBus.getDefault().unregister(service);
            }
            // Waits for the server side of the channel to close before the next test starts its
            // own.
            AppFlow.waitForClosedChannel();
        }
    }

    @Test
    public void talkListCountsUnreadAndALiveMessageMovesItsTalkToTheTop() {
        HomeActivity home = homeWithSocket();
        final RecyclerView talks = (RecyclerView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        // The fake server seeds two talks. The second row's title and unread count are recorded
        // before the new message arrives.
        assertEquals(2, talks.getAdapter().getItemCount());
        final String title = text(row(talks, 1), R.id.tv_user_name);
        int before = badge(row(talks, 1));

        AppFlow.server().customerSays(talkIdOf(title), "今天吃了沙拉");
        // The new text showing in row 0 proves the talk moved to the top. Its count must have
        // risen by one.
        AppFlow.waitFor(() -> "今天吃了沙拉".equals(text(row(talks, 0), R.id.tv_content)));
        assertEquals(title, text(row(talks, 0), R.id.tv_user_name));
        assertEquals(before + 1, badge(row(talks, 0)));
        // The conversation tab's badge equals the sum of both rows' counts.
        assertEquals(badge(row(talks, 0)) + badge(row(talks, 1)), homeBadge(home));

        // tapping the talk opens its chat and clears its count
        row(talks, 0).findViewById(R.id.rl_item).performClick();
        AdviserChatActivity chat = AppFlow.follow(AdviserChatActivity.class);
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> messages.getCount() > 0
                && lastText(messages).equals("今天吃了沙拉"));
        // Opening the chat clears the talk's unread count in the list.
        assertEquals(0, badge(row(talks, 0)));

        // started again, the list shows the cached talks before the server answers
        HomeActivity again = AppFlow.launch(HomeActivity.class);
        RecyclerView cached = (RecyclerView) tab(again, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        // Checked with no wait right after launch, so these rows must come from the cached list,
        // already in the reordered order.
        assertEquals(2, cached.getAdapter().getItemCount());
        assertEquals(title, text(row(cached, 0), R.id.tv_user_name));
    }

    @Test
    public void chatSendsTextTakesLiveMessagesAndNotifiesOtherTalks() {
        HomeActivity home = homeWithSocket();
        AdviserChatActivity chat = openTalk(home, "赵丽");
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> messages.getCount() >= 2);
        assertEquals("赵丽", String.valueOf(chat.getSupportActionBar().getTitle()));

        ((EditText) chat.findViewById(R.id.et_content)).setText("明天记得称体重");
        AppFlow.click(chat, R.id.btn_send);
        // shown at once, then marked sent
        assertEquals("明天记得称体重", lastText(messages));
        AppFlow.waitFor(() -> sent(lastRow(messages)));

        // the customer answers in this talk: it shows here, and no notification is raised
        AppFlow.server().customerSays(402, "好的，知道了");
        AppFlow.waitFor(() -> "好的，知道了".equals(lastText(messages)));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Talk 402 is the open chat, so its message appears in the chat and raises no
        // notification.
        assertEquals(0, shadowOf(notifications).size());

        // a message in another talk raises a notification whose tap opens that chat
        AppFlow.server().customerSays(401, "晚饭可以吃水果吗？");
        // A message in talk 401, which is not open, raises exactly one notification.
        AppFlow.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("晚饭可以吃水果吗？", String.valueOf(shadowOf(notification).getContentText()));
        // The intent saved in the notification's PendingIntent is handed to
        // ChatNotificationReceiver by hand, as a tap would deliver it. The receiver must open that
        // talk's chat.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new ChatNotificationReceiver()
                .onReceive(RuntimeEnvironment.getApplication(), tap);
        AdviserChatActivity other = AppFlow.follow(AdviserChatActivity.class);
        final ListView otherMessages = (ListView) other.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> otherMessages.getCount() > 0
                && "晚饭可以吃水果吗？".equals(lastText(otherMessages)));
    }

    @Test
    public void messageCentreShowsTopicsAndATapRoutesToItsLink() {
        HomeActivity home = AppFlow.loginToHome();
        AppFlow.click(home, R.id.tab_msg);
        final RecyclerView topics = (RecyclerView) tab(home, HomeActivity.TAB_MSG).findViewById(R.id.rv_main);
        // The three topics load asynchronously. The order of their titles is fixed by the server.
        AppFlow.waitFor(() -> topics.getAdapter().getItemCount() == 3);
        assertEquals("订单消息", text(row(topics, 0), R.id.tv_title));
        assertEquals("收入消息", text(row(topics, 1), R.id.tv_title));
        assertEquals("服务指南", text(row(topics, 2), R.id.tv_title));

        // Each topic row routes to the screen its link names: the second row to income, the first
        // to the order list.
        row(topics, 1).findViewById(R.id.view_content).performClick();
        AppFlow.follow(IncomeManageActivity.class);
        row(topics, 0).findViewById(R.id.view_content).performClick();
        AppFlow.follow(OrderListActivity.class);
        // back on the tab, the opened topic shows no unread mark
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppFlow.idleFor(100);
        assertEquals(0, number(find(row(topics, 0), QBadgeView.class)));
    }

    @Test
    public void messengerConnectTurnsTheTalkListOnAndADisconnectOff() throws Exception {
        HomeActivity home = homeWithSocket();
        final View list = tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.srl_refresh);
        String channel = AppFlow.server().channelOf(AppFlow.PHONE);
        // A disconnect frame on the adviser's channel hides the talk list.
        AppFlow.server().push(channel, "{\"type\":\"wx_session_disconnect\"}");
        AppFlow.waitFor(() -> list.getVisibility() == View.GONE);

        // the connect page links to the QR screen; the same link on a page elsewhere opens nothing
        WebView page = (WebView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.webview);
        String connectPage = shadowOf(page).getLastLoadedUrl();
        // Fetches the connect page's HTML with the same headers the WebView sent, so the test
        // reads the link the page really carries.
        String html = AppFlow.fetch(connectPage, shadowOf(page).getLastAdditionalHttpHeaders())
                .body().string();
        Matcher link = Pattern.compile("href=\"(activity://[^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // Drains every started activity so the assertNull below sees only what the link itself
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/page.html");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        // The activity link starts nothing after a page from another site is loaded, and opens the
        // QR screen after the connect page is loaded. The order of these calls decides the
        // outcome.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, connectPage);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        WechatQrCodeActivity qr = AppFlow.follow(WechatQrCodeActivity.class);
        assertEquals("连接微信", String.valueOf(qr.getSupportActionBar().getTitle()));
        final WebView qrPage = (WebView) qr.findViewById(R.id.webview);
        AppFlow.waitFor(() -> shadowOf(qrPage).getLastLoadedUrl() != null);

        // scanning the code opens the login page on the phone; the socket reports the login
        String loginPage = AppFlow.server().qrText(shadowOf(qrPage).getLastLoadedUrl());
        assertNotNull(loginPage);
        // Fetching that page stands in for scanning with the phone. The server then reports the
        // login over the socket, which closes the QR screen and shows the list again.
        AppFlow.fetch(loginPage, null).close();
        AppFlow.waitFor(() -> qr.isFinishing() && list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatMessagesOpenWhatTheyNameAndASportVideoIsSent() {
        HomeActivity home = homeWithSocket();
        AdviserChatActivity chat = openTalk(home, "王小明");
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        // Waits until message 4901 has loaded, so the seeded message ids used below exist in the
        // list.
        AppFlow.waitFor(() -> position(messages, 4901) >= 0);

        bubble(messages, 5003).performClick();
        // Message 5003 starts a screen with the id extra 1.
        assertEquals(1, AppFlow.nextStarted().getIntExtra("id", 0));
        bubble(messages, 4901).performClick();
        CustomProductDetailActivity custom = AppFlow.follow(CustomProductDetailActivity.class);
        final WebView customPage = find(custom.getWindow().getDecorView(), WebView.class);
        AppFlow.waitFor(() -> shadowOf(customPage).getLastLoadedUrl() != null);
        // The custom product message opens its detail page, which loads the page for product 601.
        assertTrue(shadowOf(customPage).getLastLoadedUrl().endsWith("/601/detail.html"));
        bubble(messages, 4902).performClick();
        assertTrue(AppFlow.follow(BrowserActivity.class).getIntent()
                .getStringExtra(BrowserActivity.KEY_URL).endsWith("/pro/v1/service_guides/51.html"));

        // a sport video picked through the course and video lists is sent to the talk
        AppFlow.click(chat, R.id.btn_sport);
        // peek leaves the intent queued for AppFlow.follow on the next line while keeping it for
        // receiveResult later.
        Intent pickCourse = shadowOf(chat).peekNextStartedActivityForResult().intent;
        final VideoCategoryActivity courses = AppFlow.follow(VideoCategoryActivity.class);
        final RecyclerView courseList = (RecyclerView) courses.findViewById(R.id.rvContent);
        AppFlow.waitFor(() -> courseList.getAdapter().getItemCount() > 0);
        row(courseList, 0).findViewById(R.id.viewContent).performClick();
        Intent pickVideo = shadowOf(courses).peekNextStartedActivityForResult().intent;
        final VideoSelectActivity videos = AppFlow.follow(VideoSelectActivity.class);
        final RecyclerView videoList = (RecyclerView) videos.findViewById(R.id.rvContent);
        AppFlow.waitFor(() -> videoList.getAdapter().getItemCount() > 0);
        final String name = text(row(videoList, 0), R.id.tvName);
        row(videoList, 0).findViewById(R.id.btSend).performClick();
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitFor(videos::isFinishing);
        // Results are passed back in reverse order: from the video list to the course list, then
        // from the course list to the chat.
        shadowOf(courses).receiveResult(pickVideo, shadowOf(videos).getResultCode(),
                shadowOf(videos).getResultIntent());
        AppFlow.waitFor(courses::isFinishing);
        shadowOf(chat).receiveResult(pickCourse, shadowOf(courses).getResultCode(),
                shadowOf(courses).getResultIntent());
        AppFlow.waitFor(() -> lastRow(messages).findViewById(R.id.tv_title) != null);
        // The position is fixed once the card has appeared, so the next wait watches that same
        // message for its server id.
        final int last = messages.getCount() - 1;
        assertEquals(name, text(lastRow(messages), R.id.tv_title));
        // A positive id means the server accepted the message. Only then does tapping the bubble
        // open the player.
        AppFlow.waitFor(() -> ((MessagesBean) messages.getAdapter().getItem(last)).id > 0);
        messages.getAdapter().getView(last, null, messages).findViewById(R.id.bubble).performClick();
        assertEquals(PlayerActivity.class.getName(),
                AppFlow.nextStarted().getComponent().getClassName());

        // an image from the customer opens large
        AdviserChatActivity other = openTalk(home, "赵丽");
        final ListView otherMessages = (ListView) other.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> position(otherMessages, 5102) >= 0);
        // The image view inside the customer's message 5102 opens the large image screen with that
        // image's address.
        otherMessages.getAdapter().getView(position(otherMessages, 5102), null, otherMessages)
                .findViewById(R.id.image).performClick();
        LargeImageActivity large = AppFlow.follow(LargeImageActivity.class);
        assertTrue(large.getIntent().getStringExtra(LargeImageActivity.KEY_IMAGE_URL)
                .endsWith("/images/chat-5102.png"));
    }

    @Test
    public void aRecommendedProductIsSentToTheOpenChat() {
        HomeActivity home = homeWithSocket();
        AdviserChatActivity chat = openTalk(home, "赵丽");
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> messages.getCount() >= 2);

        AppFlow.click(chat, R.id.btn_product);
        View panel = chat.findViewById(R.id.fl_recommend);
        assertEquals(View.VISIBLE, panel.getVisibility());
        final RecyclerView products = (RecyclerView) panel.findViewById(R.id.recycler_view);
        // More than one product must load because row 1 is used.
        AppFlow.waitFor(() -> products.getAdapter().getItemCount() > 1);
        View product = row(products, 1);
        String title = text(product, R.id.tv_title);
        product.findViewById(R.id.ll_send).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idleFor(100);

        // the open chat sends it; the screen routed to without a talk closes at once
        assertTrue(AppFlow.follow(AdviserChatActivity.class).isFinishing());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(title, text(lastRow(messages), R.id.tv_title));
        AppFlow.waitFor(() -> ((MessagesBean) messages.getAdapter()
                .getItem(messages.getCount() - 1)).id > 0);
    }

    @Test
    public void recommendedProductsKeepTheTalkWhenTheChatIsRecreatedAndTheirBannerStopsWhenLeft() {
        HomeActivity home = homeWithSocket();
        RecyclerView talks = (RecyclerView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        row(talks, 0).findViewById(R.id.rl_item).performClick();
        // The chat is built by hand from the started intent so its controller can recreate it.
        ActivityController<AdviserChatActivity> chat =
                Robolectric.buildActivity(AdviserChatActivity.class, AppFlow.nextStarted()).setup();
        AppFlow.click(chat.get(), R.id.btn_product);
        // the system recreates the screen, as on a rotation; the panel is opened again
        chat.recreate();
        // The panel is opened again on the recreated instance. A visible send button on the
        // product rows shows the talk survived the recreation.
        AppFlow.click(chat.get(), R.id.btn_product);
        final RecyclerView products = (RecyclerView) chat.get().findViewById(R.id.fl_recommend)
                .findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> products.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, row(products, 1).findViewById(R.id.ll_send).getVisibility());

        // the two banners turn every 5 seconds until the screen is left
        final ViewPager banners = (ViewPager) chat.get().findViewById(R.id.fl_recommend)
                .findViewById(R.id.vp_banner);
        AppFlow.waitFor(() -> banners.getAdapter().getCount() == 2);
        chat.pause().stop().destroy();
        int shown = banners.getCurrentItem();
        // Idles for one full 5 second banner period after the screen is destroyed. The page must
        // not change.
        AppFlow.idleFor(5000);
        assertEquals(shown, banners.getCurrentItem());
    }

    @Test
    public void chatRules() {
        HomeActivity home = homeWithSocket();
        // older pages: more than a page of history loads on pull, then there is no more
        for (int i = 1; i <= 21; i++) {
            AppFlow.server().customerSays(402, "第" + i + "条");
        }
        AdviserChatActivity chat = openTalk(home, "赵丽");
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        // The first page holds 20 messages, and the newest is last.
        AppFlow.waitFor(() -> "第21条".equals(lastText(messages)) && messages.getCount() == 20);
        final SwipeRefreshLayout pull =
                (SwipeRefreshLayout) chat.findViewById(R.id.srl_refresh);
        pull(pull);
        AppFlow.waitFor(() -> messages.getCount() > 20 && !pull.isRefreshing());
        // After the pull, the oldest seeded message 5101 heads the list.
        assertEquals(5101, ((MessagesBean) messages.getAdapter().getItem(0)).id);
        final int all = messages.getCount();
        pull(pull);
        AppFlow.waitFor(() -> !pull.isRefreshing());
        // A second pull finds nothing older: a toast says so and the count stays the same.
        assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());
        assertEquals(all, messages.getCount());

        // a send the server refuses is marked failed; a tap on the mark sends it again
        String token = AccountUtils.getToken();
        // An expired token makes the server refuse the send. The real token is restored before the
        // retry.
        AccountUtils.setToken("expired");
        ((EditText) chat.findViewById(R.id.et_content)).setText("周末一起去爬山");
        AppFlow.click(chat, R.id.btn_send);
        // The failure mark appears, and the message still shows as unread.
        AppFlow.waitFor(() -> lastRow(messages).findViewById(R.id.msg_status).getVisibility() == View.VISIBLE);
        assertEquals("未读", text(lastRow(messages), R.id.tv_read));
        AccountUtils.setToken(token);
        // Tapping the failure mark sends the message again, now with the valid token.
        lastRow(messages).findViewById(R.id.msg_status).performClick();
        AppFlow.waitFor(() -> sent(lastRow(messages)));
        assertEquals("周末一起去爬山", lastText(messages));

        // the customer reads: the sent message shows read
        assertEquals("未读", text(lastRow(messages), R.id.tv_read));
        AppFlow.server().customerReads(402);
        // Once the customer reads talk 402, the last sent message's label changes to read.
        AppFlow.waitFor(() -> "已读".equals(text(lastRow(messages), R.id.tv_read)));
    }

    @Test
    public void aRecycledChatRowShowsOnlyItsOwnMessage() {
        HomeActivity home = homeWithSocket();
        AdviserChatActivity chat = openTalk(home, "王小明");
        final ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        AppFlow.waitFor(() -> position(messages, 4901) >= 0);

        // sent from this talk: a custom product without a description, a food ranking and a web
        // link without a body
        CustomProduct plain = new CustomProduct();
        plain.id = 602;
        plain.title = "早餐搭配包";
        plain.description = "";
        // Posting these models on the default EventBus makes the open chat for talk 401 send them:
        // a product with an empty description and two link cards, the second with an empty body.
        EventBus.getDefault().post(SendMsgModel.generateCustomProductMsgModel(401, plain));
        EventBus.getDefault().post(SendMsgModel.generateSendRichMsgModel(401, "高蛋白食物", "鸡蛋排第一",
                "https://gold.veldatia.com/images/banner-2.png", "bohegold://food_rank", ""));
        EventBus.getDefault().post(SendMsgModel.generateSendRichMsgModel(401, "减脂食谱", "",
                "https://gold.veldatia.com/images/banner-2.png",
                "bohegold://web?url=https://gold.veldatia.com/pro/v1/service_guides/51.html", ""));
        // the customer shares two products, the second without a note
        String channel = AppFlow.server().channelOf(AppFlow.PHONE);
        AppFlow.server().push(channel, productFrame(9801, "无糖豆浆粉", "这个适合我吗？"));
        AppFlow.server().push(channel, productFrame(9802, "坚果能量棒", null));
        // Waits until the last shared product has arrived and all three sent cards carry server
        // ids.
        AppFlow.waitFor(() -> position(messages, 9802) >= 0 && sent(messages, "早餐搭配包")
                && sent(messages, "高蛋白食物") && sent(messages, "减脂食谱"));

        // each row is bound again to a message of its kind, as the list does when it scrolls
        View custom = recycled(messages, "一对一减脂陪跑", "早餐搭配包");
        // After the row is reused for a product without a description, no text from the previous
        // message may remain.
        assertEquals("", text(custom, R.id.tv_chatcontent));
        View link = recycled(messages, "高蛋白食物", "减脂食谱");
        assertEquals("", text(link, R.id.tv_chatcontent));
        // The link row reused for a message with an empty body must hide the message type label.
        assertTrue(link.findViewById(R.id.tvMessageType).getVisibility() != View.VISIBLE);
        View product = recycled(messages, "无糖豆浆粉", "坚果能量棒");
        assertEquals("", text(product, R.id.tv_chatcontent));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and, staying on the conversation tab, runs the socket the program started. */
    private HomeActivity homeWithSocket() {
        HomeActivity home = AppFlow.loginToHome();
        // Stored in the field so closeSocket can tear the service down after the test.
        socket = AppFlow.startSocket();
        final RecyclerView talks = (RecyclerView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        // Returns only once the talk list is on screen and has laid out at least one row.
        AppFlow.waitFor(() -> talks.isShown() && talks.getChildCount() > 0);
        return home;
    }

    private AdviserChatActivity openTalk(HomeActivity home, String title) {
        RecyclerView talks = (RecyclerView) tab(home, HomeActivity.TAB_MAIN).findViewById(R.id.rv_main);
        // Called only to measure and lay out the list, so getChildAt below finds rows. A title not
        // found in any row throws AssertionError.
        row(talks, 0);
        for (int i = 0; i < talks.getChildCount(); i++) {
            if (title.equals(text(talks.getChildAt(i), R.id.tv_user_name))) {
                talks.getChildAt(i).findViewById(R.id.rl_item).performClick();
                return AppFlow.follow(AdviserChatActivity.class);
            }
        }
        throw new AssertionError("no talk " + title);
    }

    private static int talkIdOf(String title) {
        // Only the two seeded talks exist: one name maps to 401 and every other title to 402.
        return "王小明".equals(title) ? 401 : 402;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Lays the list out at 480x1600 before the lookup. A position outside the laid-out rows
        // returns null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The unread count a talk row shows (0 when its badge is hidden). */
    private static int badge(View row) {
        BadgeView badge = find(row, BadgeView.class);
        // A missing or hidden badge counts as 0. Otherwise the badge text is parsed, so
        // non-numeric text throws NumberFormatException.
        return badge == null || badge.getVisibility() != View.VISIBLE ? 0
                : Integer.parseInt(String.valueOf(badge.getText()));
    }

    /** The number on the conversation tab's badge. */
    private static int homeBadge(HomeActivity home) {
        View tab = home.findViewById(R.id.tab_main);
        // The conversation tab's badge is searched for in the tab's parent view, not in the tab
        // itself.
        return number(find((View) tab.getParent(), QBadgeView.class));
    }

    private static int position(ListView list, int messageId) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((MessagesBean) list.getAdapter().getItem(i)).id == messageId) {
                return i;
            }
        }
        // -1 when no message has that id. bubble() would then build a view for position -1.
        return -1;
    }

    /** A product a customer shares in talk 401, as the socket brings it. */
    private static String productFrame(int id, String title, String note) {
        // The JSON is built by concatenation with title and note inserted as-is, so they must not
        // contain quotes. A null note leaves the note field out; for example, 9802 has content
        // ending at product_id.
        return "{\"type\":\"talk_message\",\"sender\":{\"id\":2001,\"nickname\":\"王小明\"},"
                + "\"message\":{\"id\":" + id + ",\"talk_id\":401,\"sender_id\":2001,\"message_type\":6,"
                + "\"created_at\":\"2024-03-12T09:00:00.000+08:00\",\"content\":{\"title\":\"" + title
                + "\",\"image\":\"https://gold.veldatia.com/images/p1-1.png\",\"product_id\":1"
                + (note == null ? "" : ",\"note\":\"" + note + "\"") + "}}}";
    }

    /** The row of the message titled first, recycled by the list for the one titled then. */
    private static View recycled(ListView list, String first, String then) {
        // The first getView builds a fresh row. Passing it as convertView for the second message
        // requires the adapter to reuse it, which the next assertion checks.
        View row = list.getAdapter().getView(titled(list, first), null, list);
        View again = list.getAdapter().getView(titled(list, then), row, list);
        assertTrue(again == row);
        return row;
    }

    private static boolean sent(ListView list, String title) {
        // Uses the first message with that title. A positive id means the server accepted it.
        return ((MessagesBean) list.getAdapter().getItem(titled(list, title))).id > 0;
    }

    private static int titled(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((MessagesBean) list.getAdapter().getItem(i)).content.title)) {
                return i;
            }
        }
        // Throws instead of returning -1, so callers never read position -1.
        throw new AssertionError("no message " + title);
    }

    private static View bubble(ListView list, int messageId) {
        // Builds a fresh view for the message, so the click works even when its row is off screen.
        return list.getAdapter().getView(position(list, messageId), null, list).findViewById(R.id.bubble);
    }

    /** A sent row: neither in progress nor marked failed. */
    private static boolean sent(View row) {
        // A row counts as sent only when neither the progress bar nor the failure mark is visible.
        return row.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE
                && row.findViewById(R.id.msg_status).getVisibility() != View.VISIBLE;
    }

    private static View lastRow(ListView list) {
        // On an empty list this is -1, so callers first wait for messages or use lastText.
        int last = list.getCount() - 1;
        return list.getAdapter().getView(last, null, list);
    }

    private static String lastText(ListView list) {
        // Returns "" for an empty list and for a last row with no text view, such as a card, so
        // the wait conditions never throw.
        if (list.getCount() == 0) {
            return "";
        }
        TextView text = (TextView) lastRow(list).findViewById(R.id.tv_chatcontent);
        return text == null ? "" : String.valueOf(text.getText());
    }
}
