/*
 * Builds the user-level Dagger component, injects itself with it and hands it to the tab fragments
 * through getComponent. onCreate then selects a tab, starts the socket service if a channel id is
 * known, checks for an update, sends the push registration id and shows the guide once. showTab
 * handles every tab switch, whether from a tap, the launch intent or onNewIntent. EventBus
 * callbacks update the chat badge, retry the socket once a channel id exists, and on logout stop
 * the socket and go to login.
 */
package com.veldatia.gold.client.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.AdviserUserEvent;
import com.veldatia.gold.client.event.FeedsEvent;
import com.veldatia.gold.client.event.LogoutEvent;
import com.veldatia.gold.client.event.MessageCountEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.model.UmengDeviceTokenModel;
import com.veldatia.gold.client.ui.fragment.ConsumerFragment;
import com.veldatia.gold.client.ui.fragment.GuideDialog;
import com.veldatia.gold.client.ui.fragment.MainFragment;
import com.veldatia.gold.client.ui.fragment.MsgFragment;
import com.veldatia.gold.client.ui.fragment.MyFragment;
import com.veldatia.gold.client.ui.fragment.ToolsFragment;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.PrefUtils;
import com.veldatia.gold.client.websocket.WebSocketClient;
import com.veldatia.gold.domain.interactor.UmengUseCase;
import com.veldatia.gold.domain.interactor.UpgradeUseCase;
import com.veldatia.helper.LogUtils;
import com.veldatia.library.update.UpdateInfo;
import com.veldatia.library.update.UpdateStrategy;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Home screen: five tabs (chats, customers, messages, tools, me). Every tab fragment is added when
 * home starts (the ones not shown hidden), so each runs its own start-up load (the tools tab's
 * adviser profile gives the channel id), and is then only shown or hidden; loadFirst() runs when a
 * tab is first shown. The int extra KEY_TAB_INDEX picks the tab to show; 2 is the message tab a
 * push notification opens.
 */
public class HomeActivity extends BaseToolBarActivity implements HasComponent<UserComponent>,
        UpdateStrategy {

    /**
     * Read from the launch intent and from intents delivered to onNewIntent; values outside 0 to 4
     * fall back to TAB_MAIN.
     */
    public static final String KEY_TAB_INDEX = "tab_index";

    /**
     * These indexes also position the views in tabs, the fragments in fragments and the flags in
     * loaded, so the three must stay in this order.
     */
    public static final int TAB_MAIN = 0;
    public static final int TAB_CONSUMER = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_TOOLS = 3;
    public static final int TAB_MY = 4;

    @BindView(R.id.tab_main)
    TextView tabMain;
    @BindView(R.id.tab_consumer)
    TextView tabConsumer;
    @BindView(R.id.tab_msg)
    TextView tabMsg;
    @BindView(R.id.tab_tools)
    TextView tabTools;
    @BindView(R.id.tab_my)
    TextView tabMy;

    @Inject
    UpgradeUseCase upgradeUseCase;
    @Inject
    UmengUseCase umengUseCase;

    /**
     * Built once in onCreate and returned unchanged by getComponent.
     */
    private UserComponent userComponent;
    private TextView[] tabs;
    private BaseFragment[] fragments = new BaseFragment[5];
    // Whether loadFirst() has been called on the fragment of each tab.
    private boolean[] loaded = new boolean[5];
    /**
     * Stays -1 until the first showTab; loadFirstIfReady treats -1 as nothing to load.
     */
    private int currentIndex = -1;
    private QBadgeView messageBadge;
    /**
     * Ensures the service is started at most once per activity, although both onCreate and every
     * AdviserUserEvent call startWebSocket.
     */
    private boolean socketStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Injection must come before checkUpdate and bindPush, which use the injected use cases.
        initInject();
        // Registered before the tabs are added, so events posted during their start-up, such as
        // the adviser profile, can reach this activity.
        EventBus.getDefault().register(this);
        // Built after ButterKnife.bind, since the bound fields are null before it.
        tabs = new TextView[]{tabMain, tabConsumer, tabMsg, tabTools, tabMy};
        initBadge();
        showTab(getIntent().getIntExtra(KEY_TAB_INDEX, TAB_MAIN));
        startWebSocket();
        checkUpdate();
        bindPush();
        showGuide();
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the newest one; an
        // intent without the extra leaves the current tab as it is.
        setIntent(intent);
        if (intent.hasExtra(KEY_TAB_INDEX)) {
            showTab(intent.getIntExtra(KEY_TAB_INDEX, TAB_MAIN));
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The tabs are added in onCreate, before their views exist; the first is loaded here.
        loadFirstIfReady(currentIndex);
    }

    @OnClick({R.id.tab_main, R.id.tab_consumer, R.id.tab_msg, R.id.tab_tools, R.id.tab_my})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_main:
                showTab(TAB_MAIN);
                break;
            case R.id.tab_consumer:
                showTab(TAB_CONSUMER);
                break;
            case R.id.tab_msg:
                showTab(TAB_MSG);
                break;
            case R.id.tab_tools:
                showTab(TAB_TOOLS);
                break;
            case R.id.tab_my:
                showTab(TAB_MY);
                break;
        }
    }

    /**
     * For example, showTab(7) is out of range and becomes showTab(0). On the first call all five
     * fragments are added in one transaction and only the chosen one is shown; on later calls the
     * loop only switches show and hide.
     */
    private void showTab(int index) {
        if (index < 0 || index >= fragments.length) {
            index = TAB_MAIN;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment fragment = getFragment(i);
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_content, fragment, tagOf(i));
            }
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity has saved its
        // state, instead of throwing.
        transaction.commitAllowingStateLoss();
        // Running the transaction now brings isAdded and the fragment views up to date before
        // loadFirstIfReady below checks them.
        manager.executePendingTransactions();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        loadFirstIfReady(index);
        if (index == TAB_CONSUMER) {
            // The customer tab shows the feed count of the adviser profile stored last.
            AdviserUser user = AccountUtils.getUser();
            // Skipped when no profile is stored yet or the stored one carries no feeds.
            if (user != null && user.feeds != null) {
                EventBus.getDefault().post(new FeedsEvent().setNewCount(user.feeds.new_count));
            }
        }
    }

    /**
     * The fragment of a tab: the one the fragment manager kept (after a restore), or a new one.
     */
    private BaseFragment getFragment(int index) {
        // Filled lazily and then kept, so each tab has one fragment for the activity's life.
        if (fragments[index] == null) {
            // After a restore the fragment manager has already re-created the tab fragments under
            // their tags; reusing them avoids adding a second copy under the same tag.
            Fragment kept = getSupportFragmentManager().findFragmentByTag(tagOf(index));
            if (kept != null) {
                fragments[index] = (BaseFragment) kept;
            } else {
                fragments[index] = newTabFragment(index);
            }
        }
        return fragments[index];
    }

    private BaseFragment newTabFragment(int index) {
        switch (index) {
            case TAB_CONSUMER:
                return ConsumerFragment.newInstance();
            case TAB_MSG:
                return MsgFragment.newInstance();
            case TAB_TOOLS:
                return ToolsFragment.newInstance();
            case TAB_MY:
                return MyFragment.newInstance();
            default:
                return MainFragment.newInstance();
        }
    }

    /**
     * The tag ties each fragment to its index, for example home_tab_3 for the tools tab, and is
     * how getFragment finds it again after a restore.
     */
    private static String tagOf(int index) {
        return "home_tab_" + index;
    }

    /**
     * Calls loadFirst() once per tab, as soon as its fragment has a view (and so has been
     * injected in onActivityCreated).
     */
    private void loadFirstIfReady(int index) {
        // The flag is set before loadFirst runs, so a second call for the same tab does nothing. A
        // fragment without a view yet stays unloaded and is retried on the next showTab or
        // onResumeFragments.
        if (index < 0 || loaded[index]) {
            return;
        }
        BaseFragment fragment = fragments[index];
        if (fragment != null && fragment.getView() != null) {
            loaded[index] = true;
            fragment.loadFirst();
        }
    }

    private void initBadge() {
        messageBadge = new QBadgeView(this);
        // The badge is attached to the main tab view, where the chat list's unread total appears.
        messageBadge.bindTarget(tabMain);
        messageBadge.setBadgeTextColor(Color.WHITE);
        messageBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        messageBadge.setBadgePadding(2, true);
        messageBadge.setGravityOffset(4, true);
        messageBadge.setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.primary_red));
    }

    /**
     * Unread total of the chat list, posted by MainFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(MessageCountEvent event) {
        messageBadge.setBadgeNumber(event.messageCount);
    }

    /**
     * The adviser profile (loaded by the tools tab when home starts) carries the channel id the
     * socket needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdviserUserEvent(AdviserUserEvent event) {
        // Does nothing if the socket already started or the profile still gave no channel id.
        startWebSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Stops the socket service first, then starts the login screen in a fresh task and
        // finishes this activity, so back cannot return to home.
        stopService(new Intent(this, WebSocketClient.class));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the live channel once, when a channel id is known.
     */
    private void startWebSocket() {
        // A null or empty channel id leaves socketStarted false, so a later AdviserUserEvent can
        // try again.
        if (!socketStarted && !TextUtils.isEmpty(AccountUtils.getChannelId())) {
            socketStarted = true;
            startService(new Intent(this, WebSocketClient.class));
        }
    }

    private void checkUpdate() {
        // Passes the platform name, the version name, a fixed app string and the version code;
        // setParams must come before execute.
        upgradeUseCase.setParams("android", AppUtils.getVersionName(), "gold", getVersionCode());
        upgradeUseCase.execute(new BaseSubscriber<UpdateInfo>() {
            @Override
            public void onNext(UpdateInfo updateInfo) {
                super.onNext(updateInfo);
                // A null answer is ignored; any other answer goes to onUpdate.
                if (updateInfo != null) {
                    onUpdate(activity, updateInfo);
                }
            }
        });
    }

    @Override
    public void onUpdate(Context context, @NonNull UpdateInfo info) {
        // UpdateInfo has no field the app reads, so the answer is only logged.
        LogUtils.d("app update: %s", info);
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version code sent is 0 and no exception escapes.
            return 0;
        }
    }

    /**
     * Sends the push registration id to the server, when the push service has one.
     */
    private void bindPush() {
        String registrationId = PushAgent.getInstance(this).getRegistrationId();
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        umengUseCase.setParam(registrationId);
        // The subscriber adds nothing of its own, so the reply is handled only by BaseSubscriber's
        // methods.
        umengUseCase.execute(new BaseSubscriber<UmengDeviceTokenModel>() {
        });
    }

    private void showGuide() {
        if (!PrefUtils.isHomeGuide()) {
            // The flag is saved before the dialog is shown, so the guide appears only once while
            // the preference is kept, even if the dialog is dismissed at once.
            PrefUtils.setHomeGuide(true);
            GuideDialog.newInstance().show(getSupportFragmentManager(), "GuideDialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed home no longer receives badge,
        // socket or logout events.
        EventBus.getDefault().unregister(this);
    }
}
