/*
 * Runs one chat talk: the history list, sending, resending and live updates all share three lists
 * (messages, senders, and a single LastReadBean) that the ChatAdapter reads directly. Opening a
 * talk resets the lists from cache, then replaces the messages with the first server page and
 * marks the newest as read. Sends add a local row first and update it in place on success or
 * failure. Socket and picker events arrive on the main thread through EventBus, and every server
 * answer is dropped if the open talk changed while it was pending.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.ClearCountEvent;
import com.veldatia.gold.client.event.LastReadEvent;
import com.veldatia.gold.client.event.ReceiveMsgEvent;
import com.veldatia.gold.client.event.SendMsgEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.LastReadBean;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.ReceiveMsgModel;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.model.SendResultModel;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.model.TalkMsgModel;
import com.veldatia.gold.client.model.VideoItemModel;
import com.veldatia.gold.client.model.VideoTransportModel;
import com.veldatia.gold.client.notification.Notifications;
import com.veldatia.gold.client.ui.adapter.ChatAdapter;
import com.veldatia.gold.client.ui.adapter.IChat;
import com.veldatia.gold.client.ui.fragment.RecommendFragment;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.DateFormatUtils;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.CourseSendLogUseCase;
import com.veldatia.gold.domain.interactor.ReadMessageUseCase;
import com.veldatia.gold.domain.interactor.SendMsgUseCase;
import com.veldatia.gold.domain.interactor.TalkMsgUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat with one talk: cached then loaded history, older pages on pull down, text and sport video
 * sending, resend of failed messages, live messages and read marks from the socket. Products
 * picked elsewhere (the recommended products this screen shows on its product button) arrive as
 * SendMsgModel events and are sent to the open talk.
 */
@Route("activity://AdviserChatActivity")
public class AdviserChatActivity extends BaseToolBarActivity implements IChat,
        HasComponent<UserComponent> {

    /**
     * An int extra; a missing or non-positive value means no talk and closes the screen in
     * onCreate.
     */
    public static final String KEY_TALK_ID = "KEY_TALK_ID";
    public static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Page size for both the first load and each older page.
     */
    private static final int PAGE_LIMIT = 20;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.lv_chat)
    ListView lvChat;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_not_allow)
    TextView tvNotAllow;
    @BindView(R.id.fl_recommend)
    FrameLayout flRecommend;

    @Inject
    TalkMsgUseCase talkMsgUseCase;
    @Inject
    SendMsgUseCase sendUseCase;
    @Inject
    ReadMessageUseCase readMessageUseCase;
    @Inject
    ACacheWrapper cacheWrapper;
    @Inject
    CourseSendLogUseCase sendLogUseCase;

    private UserComponent userComponent;
    private int talkId;
    /**
     * True only between onResume and onPause; it decides whether a live message marks the talk
     * read and whether a new talk id is told to the application.
     */
    private boolean isShowing = false;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MessagesBean> messages = new ArrayList<>();
    /**
     * Kept free of duplicate ids by addSender.
     */
    private List<SenderBean> senders = new ArrayList<>();
    // One instance shared with every chat row; its fields are updated in place.
    private LastReadBean lastRead = new LastReadBean();
    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(KEY_TALK_ID, 0) <= 0) {
            // Routed without a talk: a picker that has just handed a product (SendMsgModel) to
            // the chat already open. There is no talk to show here.
            finish();
            return;
        }
        setContentView(R.layout.activity_adviser_chat);
        ButterKnife.bind(this);
        initInject();
        // Registered before any loading starts so no event for this talk is missed.
        EventBus.getDefault().register(this);
        // initView must run before handleIntent, because loadCache already calls the adapter.
        initView();
        handleIntent(getIntent());
    }

    private void initInject() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }

    private void initView() {
        adapter = new ChatAdapter(messages, senders, activity);
        adapter.setiChat(this);
        adapter.setLastRead(lastRead);
        lvChat.setAdapter(adapter);
        srlRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMore();
            }
        });
    }

    /**
     * A chat already open gets a new intent when a notification or a picker routes here again.
     * Only an intent naming another talk switches the screen; one without a talk id keeps it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int newTalkId = intent.getIntExtra(KEY_TALK_ID, 0);
        // The same talk id is ignored, so routing back to the open chat does not reload it.
        if (newTalkId > 0 && newTalkId != talkId) {
            setIntent(intent);
            handleIntent(intent);
            // When already resumed, onResume will not run again, so the application's open talk is
            // updated here.
            if (isShowing) {
                BaseApplication.get(this).setTalkId(talkId);
            }
        }
    }

    private void handleIntent(Intent intent) {
        talkId = intent.getIntExtra(KEY_TALK_ID, 0);
        String title = intent.getStringExtra(KEY_TITLE);
        setToolbarTitle(TextUtils.isEmpty(title) ? "" : title);
        // Input is reopened until the first page says whether this talk allows replies.
        setAllowTalk(true, null);
        loadCache();
        loadFirst();
    }

    private void loadCache() {
        messages.clear();
        senders.clear();
        // The read mark is reset first so a talk with no cached mark does not keep the previous
        // talk's mark.
        copyLastRead(new LastReadBean());
        List<MessagesBean> cacheMessages = cacheWrapper.getTalkMessage(talkId);
        if (cacheMessages != null) {
            messages.addAll(cacheMessages);
        }
        List<SenderBean> cacheSenders = cacheWrapper.getTalkSenders(talkId);
        if (cacheSenders != null) {
            senders.addAll(cacheSenders);
        }
        LastReadBean cacheLastRead = cacheWrapper.getLastReadMsg(talkId);
        if (cacheLastRead != null) {
            copyLastRead(cacheLastRead);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void loadFirst() {
        // The talk id at request time; if onNewIntent switches talks before the page arrives, the
        // reply is ignored.
        final int loadTalkId = talkId;
        talkMsgUseCase.setParam(talkId, TalkMsgUseCase.LOAD_FIRST, PAGE_LIMIT);
        talkMsgUseCase.execute(new BaseSubscriber<TalkMsgModel>() {
            @Override
            public void onNext(TalkMsgModel model) {
                super.onNext(model);
                if (model == null || loadTalkId != talkId) {
                    return;
                }
                readTalk(model);
                messages.clear();
                // The server page replaces the whole list, including anything loaded from cache.
                messages.addAll(sortById(model.messages));
                adapter.notifyDataSetChanged();
                scrollToBottom();
                saveCache();
                markRead();
            }
        });
    }

    /**
     * Pull down: the page before the oldest message shown.
     */
    private void loadMore() {
        // The first positive id is the oldest server message, since the list is sorted ascending
        // and local unsent rows have id 0; with ids 41, 42, 43 the request asks for 20 before 41.
        int firstId = 0;
        for (MessagesBean bean : messages) {
            if (bean.id > 0) {
                firstId = bean.id;
                break;
            }
        }
        // With no server message yet there is nothing older to ask for, so the first page is
        // reloaded instead.
        if (firstId == 0) {
            srlRefresh.setRefreshing(false);
            loadFirst();
            return;
        }
        final int loadTalkId = talkId;
        talkMsgUseCase.setParam(talkId, firstId, PAGE_LIMIT);
        talkMsgUseCase.execute(new BaseSubscriber<TalkMsgModel>() {
            @Override
            public void onNext(TalkMsgModel model) {
                super.onNext(model);
                // The spinner is stopped before the stale-talk check so it never stays on.
                srlRefresh.setRefreshing(false);
                if (model == null || loadTalkId != talkId) {
                    return;
                }
                readTalk(model);
                List<MessagesBean> older = sortById(model.messages);
                if (older.isEmpty()) {
                    ToastUtils.showToast("没有更多消息了");
                    return;
                }
                messages.addAll(0, older);
                adapter.notifyDataSetChanged();
                // Keeps the view on the row that was on top: after 20 older rows are prepended it
                // sits at index 20.
                lvChat.setSelection(older.size());
                saveCache();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                srlRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Takes the senders, read mark and talk permission that come with every page.
     */
    private void readTalk(TalkMsgModel model) {
        if (model.senders != null) {
            for (SenderBean sender : model.senders) {
                addSender(sender);
            }
        }
        if (model.last_read != null) {
            copyLastRead(model.last_read);
        }
        setAllowTalk(model.allow_talk, model.allow_talk_text);
    }

    /**
     * Works on a copy, so the server list is left untouched; null becomes an empty list. Comparing
     * rather than subtracting ids avoids int overflow, and the stable sort keeps equal ids in
     * arrival order.
     */
    private static List<MessagesBean> sortById(List<MessagesBean> list) {
        List<MessagesBean> sorted = new ArrayList<>();
        if (list != null) {
            sorted.addAll(list);
        }
        Collections.sort(sorted, new Comparator<MessagesBean>() {
            @Override
            public int compare(MessagesBean a, MessagesBean b) {
                return a.id < b.id ? -1 : (a.id == b.id ? 0 : 1);
            }
        });
        return sorted;
    }

    /**
     * The first sender seen for an id wins; later copies are ignored.
     */
    private void addSender(SenderBean sender) {
        if (sender == null) {
            return;
        }
        for (SenderBean known : senders) {
            if (known.id == sender.id) {
                return;
            }
        }
        senders.add(sender);
    }

    /**
     * Fields are copied into the shared instance because the adapter keeps a reference to it;
     * replacing the object would leave the adapter with a stale mark.
     */
    private void copyLastRead(LastReadBean from) {
        lastRead.talk_id = from.talk_id;
        lastRead.user_id = from.user_id;
        lastRead.sender_id = from.sender_id;
        lastRead.message_id = from.message_id;
    }

    private void setAllowTalk(boolean allowTalk, String allowTalkText) {
        llInput.setVisibility(allowTalk ? View.VISIBLE : View.GONE);
        tvNotAllow.setVisibility(allowTalk ? View.GONE : View.VISIBLE);
        // A null or empty reason shows as blank.
        tvNotAllow.setText(TextUtils.isEmpty(allowTalkText) ? "" : allowTalkText);
    }

    /**
     * Marks the newest message as read and clears the talk's count in the chat list.
     */
    private void markRead() {
        // Uses the largest id, not the last row, because local rows with id 0 can sit at the end;
        // with ids 10, 12, 0 it marks 12.
        int lastId = 0;
        for (MessagesBean bean : messages) {
            if (bean.id > lastId) {
                lastId = bean.id;
            }
        }
        // A talk with no server messages sends no read call and clears no count.
        if (lastId == 0) {
            return;
        }
        readMessageUseCase.setParam(talkId, lastId);
        readMessageUseCase.execute(new BaseSubscriber<JsonObject>() {
        });
        // The count is cleared at once, without waiting for the read call's result.
        EventBus.getDefault().post(new ClearCountEvent(talkId));
    }

    private void saveCache() {
        // Only rows with a server id are cached, so pending or failed sends are not restored on
        // the next open.
        List<MessagesBean> sent = new ArrayList<>();
        for (MessagesBean bean : messages) {
            if (bean.id > 0) {
                sent.add(bean);
            }
        }
        cacheWrapper.saveTalkMessageList(sent, talkId);
        cacheWrapper.saveTalkSenders(senders, talkId);
        cacheWrapper.saveLastReadMsg(lastRead, talkId);
    }

    private void scrollToBottom() {
        // Avoids selecting -1 on an empty list.
        if (adapter.getCount() > 0) {
            lvChat.setSelection(adapter.getCount() - 1);
        }
    }

    @OnClick({R.id.btn_send, R.id.btn_sport, R.id.btn_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String text = etContent.getText().toString();
                // Whitespace-only input is ignored, but the text is sent untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                etContent.setText("");
                addAndSend(MessagesBean.generateTextSendBean(talkId, text),
                        SendMsgModel.generateSendTextMsgModel(talkId, text));
                break;
            case R.id.btn_sport:
                // The picked video comes back through onActivityResult.
                VideoCategoryActivity.comeOnBabyWithSelect(activity, talkId);
                break;
            case R.id.btn_product:
                showRecommend(flRecommend.getVisibility() != View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VideoCategoryActivity.KEY_REQUEST_CODE && resultCode == RESULT_OK
                && data != null) {
            VideoItemModel video = data.getParcelableExtra(VideoCategoryActivity.KEY_COURSE);
            if (video != null) {
                SendMsgModel model = SendMsgModel.generateSportMsgModel(talkId, video);
                // The send log is recorded after the message is queued; its result is not used.
                addAndSend(toSendBean(model), model);
                sendLogUseCase.setSendLog(video.id, talkId);
                sendLogUseCase.execute(new BaseSubscriber<VideoTransportModel>() {
                });
            }
        }
    }

    /**
     * Shows the recommended products (whose rows send a product to this talk) in place of the
     * history, or the history again.
     */
    private void showRecommend(boolean show) {
        // The recommend fragment is added once per activity; later toggles only change visibility.
        if (show && getSupportFragmentManager().findFragmentById(R.id.fl_recommend) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_recommend, RecommendFragment.newInstance(talkId))
                    .commitAllowingStateLoss();
        }
        flRecommend.setVisibility(show ? View.VISIBLE : View.GONE);
        srlRefresh.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * A product or custom product picked for this talk elsewhere (posted before routing here).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgModel(SendMsgModel model) {
        // Events for any other talk are ignored.
        if (model == null || model.message == null || model.message.talk_id != talkId) {
            return;
        }
        showRecommend(false);
        addAndSend(toSendBean(model), model);
    }

    private MessagesBean toSendBean(SendMsgModel model) {
        MessagesBean bean = new MessagesBean();
        bean.talk_id = talkId;
        // The sender is the current account's chat id, so the row shows as the user's own.
        bean.sender_id = AccountUtils.getChatId();
        bean.message_type = model.message.message_type;
        bean.content = model.message.content;
        bean.send_status = ChatAdapter.SEND_INPROGRESS;
        // A local timestamp for display until a later page load brings the server copy.
        bean.created_at = DateFormatUtils.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        return bean;
    }

    private void addAndSend(MessagesBean bean, SendMsgModel model) {
        messages.add(bean);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        sendMsg(bean, model);
    }

    /**
     * Sends a message already in the list: a new one, or a failed one again (from its row).
     */
    @Override
    public void sendMsg(final MessagesBean messagesBean, SendMsgModel messageModel) {
        // Resetting to in progress also covers a resend of a row that had failed.
        messagesBean.send_status = ChatAdapter.SEND_INPROGRESS;
        adapter.notifyDataSetChanged();
        // The bean's own talk id is used, so a send finishing after a talk switch still goes to
        // its talk.
        sendUseCase.setParam(messagesBean.talk_id, messageModel);
        sendUseCase.execute(new BaseSubscriber<SendResultModel>() {
            @Override
            public void onNext(SendResultModel result) {
                super.onNext(result);
                if (result != null) {
                    // A null result leaves the id at 0, so the row shows as sent but saveCache
                    // leaves it out.
                    messagesBean.id = result.message_id;
                }
                messagesBean.send_status = ChatAdapter.SEND_SUCCESS;
                adapter.notifyDataSetChanged();
                // The cache is rewritten only while the message's talk is still the open one.
                if (messagesBean.talk_id == talkId) {
                    saveCache();
                }
                EventBus.getDefault().post(new SendMsgEvent(messagesBean));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed row keeps its content, and sendMsg can be called from it again.
                messagesBean.send_status = ChatAdapter.SEND_FAIL;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void collectMessage(int position) {
        // No chat row calls this, and the server has no endpoint for it.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsgEvent(ReceiveMsgEvent event) {
        ReceiveMsgModel model = event.msgModel;
        if (model == null || model.message == null || model.message.talk_id != talkId) {
            return;
        }
        // A message already in the list with the same id is not added twice.
        for (MessagesBean bean : messages) {
            if (bean.id == model.message.id) {
                return;
            }
        }
        addSender(model.sender);
        messages.add(model.message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        saveCache();
        // When the screen is hidden, the next onResume marks it read instead.
        if (isShowing) {
            markRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastReadEvent(LastReadEvent event) {
        if (event.lastReadBean == null || event.lastReadBean.talk_id != talkId) {
            return;
        }
        copyLastRead(event.lastReadBean);
        adapter.notifyDataSetChanged();
        // Only the read mark is saved here; messages are unchanged.
        cacheWrapper.saveLastReadMsg(lastRead, talkId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
        // The socket shows no notification for the talk open here.
        BaseApplication.get(this).setChatActivity(true);
        BaseApplication.get(this).setTalkId(talkId);
        // Any shown chat notification is removed on every return to this screen.
        Notifications.cancelNotification(this);
        markRead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
        BaseApplication.get(this).setChatActivity(false);
        // Zero tells the application no talk is open.
        BaseApplication.get(this).setTalkId(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The no-talk path finishes before registering, so unregistering is checked first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
