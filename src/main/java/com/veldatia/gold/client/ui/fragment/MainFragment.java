package com.veldatia.gold.client.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.ClearCountEvent;
import com.veldatia.gold.client.event.ConsumerDeleteEvent;
import com.veldatia.gold.client.event.MessageCountEvent;
import com.veldatia.gold.client.event.NetworkConnectEvent;
import com.veldatia.gold.client.event.ReceiveMsgEvent;
import com.veldatia.gold.client.event.SendMsgEvent;
import com.veldatia.gold.client.event.TalkRefreshEvent;
import com.veldatia.gold.client.event.WechatConnectEvent;
import com.veldatia.gold.client.event.WechatDisConnectEvent;
import com.veldatia.gold.client.event.WechatLoginEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.ReceiveMsgModel;
import com.veldatia.gold.client.model.TalksModel;
import com.veldatia.gold.client.ui.adapter.TalkItem;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.NetworkUtils;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.TalkListUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    private static final String URL_UNCONNECT_WECHAT = "/pro/v1/weixin_session/new.html";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.none_tv)
    TextView noneTv;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.vs_unconnect_wechat)
    ViewStub vsUnconnectWechat;

    private TalkListAdapter adapter;
    private List<TalksModel.TalksBean> talksList = new ArrayList<>();
    private boolean isConnectionWechat = false; // 是否连接微信
    private boolean isFirst = true; // 是否第一次加载

    @Inject
    TalkListUseCase talkListUseCase;
    @Inject
    ACacheWrapper cacheWrapper;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        setHasOptionsMenu(true);
        initToolbar();
        initView();
    }

    @Override
    public void loadFirst() {
        if (isFirst) {
            isFirst = false;
            refreshConnectState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    private void initToolbar() {
        toolbar.setTitle("");
        tvTitle.setText("微信");
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiveMsgEvent msgEvent) {
        if (msgEvent.msgModel != null) {
            refreshTalkList(msgEvent.msgModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMsgEvent(ClearCountEvent countEvent) {
        int id = countEvent.talkId;
        for (TalksModel.TalksBean item : talksList) {
            if (item.id == id) {
                item.new_messages_count = 0;
                adapter.notifyDataSetChanged();
            }
        }
        cacheWrapper.saveHomeTalkList(talksList);
        postMessageCountEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsumerDeleteEvent(ConsumerDeleteEvent event) {
        loadData();
    }

    private void postMessageCountEvent() {
        if (talksList == null || talksList.size() == 0) {
            EventBus.getDefault().post(new MessageCountEvent(0));
            return;
        }

        int count = 0;
        for (TalksModel.TalksBean item : talksList) {
            count += item.new_messages_count;
        }
        EventBus.getDefault().post(new MessageCountEvent(count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(SendMsgEvent msgEvent) {
        if (msgEvent.msgBean != null) {
            refreshTalkList(msgEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent event) {
        refreshConnectState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatConnectEvent(WechatConnectEvent event) {
        refreshConnectState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatDisConnectEvent(WechatDisConnectEvent event) {
        refreshConnectState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkRefreshEvent(TalkRefreshEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        loadData();
    }

    private void refreshTalkList(SendMsgEvent msgEvent) {
        MessagesBean msgBean = msgEvent.msgBean;
        boolean needRefresh = true;
        int index = 0;
        for (int i = 0; i < talksList.size(); i++) {
            TalksModel.TalksBean item = talksList.get(i);
            if (item.id == msgBean.talk_id) {
                item.last_message = msgBean;
                item.new_messages_count = 0;
                index = i;
                needRefresh = false;
            }
        }
        if (needRefresh) {
            loadData();
        } else {
            TalksModel.TalksBean top = talksList.remove(index);
            talksList.add(0, top);
            adapter.notifyDataSetChanged();
            cacheWrapper.saveHomeTalkList(talksList);
            postMessageCountEvent();
        }
    }

    private void refreshTalkList(ReceiveMsgModel msgModel) {
        boolean needRefresh = true;
        int index = 0;

        for (int i = 0; i < talksList.size(); i++) {
            TalksModel.TalksBean item = talksList.get(i);
            if (item.id == msgModel.message.talk_id) {
                if (item.last_message != null && item.last_message.id == msgModel.message.id) {
                    return;
                }
                item.last_message = msgModel.message;
                item.new_messages_count++;
                index = i;
                needRefresh = false;
            }
        }
        if (needRefresh) {
            loadData();
        } else {
            TalksModel.TalksBean top = talksList.remove(index);
            talksList.add(0, top);
            adapter.notifyDataSetChanged();
            cacheWrapper.saveHomeTalkList(talksList);
            postMessageCountEvent();
        }
    }

    private void initView() {
        srlRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvMain.setLayoutManager(layoutManager);
        adapter = new TalkListAdapter(talksList);
        rvMain.setAdapter(adapter);
    }

    /**
     * 刷新微信连接状态
     */
    private void refreshConnectState() {
        isConnectionWechat = AccountUtils.isWeixinSession();
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_add_consumer);
        if (!isConnectionWechat) { // 未连接
            menuItem.setVisible(false);
            vsUnconnectWechat.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
            WebView webView = (WebView) getView().findViewById(R.id.webview);
            final View progressBar = getView().findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                // Only a debuggable build lets a debugger inspect the page.
                WebView.setWebContentsDebuggingEnabled(
                        (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    if (!url.startsWith("http://")
                            && !url.startsWith("https://")
                            && !url.startsWith("file://")) {
                        // Only a page on the app's own host may open a screen.
                        if (view.getUrl() != null && isHostUrl(view.getUrl())) {
                            Router.build(url).go(activity);
                        }
                    } else if (isHostUrl(url)) {
                        view.loadUrl(url, UrlUtils.getHeaders());
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            if (NetworkUtils.isConnected()) {
                webView.loadUrl(UrlUtils.getHost() + URL_UNCONNECT_WECHAT,
                        UrlUtils.getHeaders());
            } else {
                webView.loadUrl("file:///android_asset/404.html");
            }
        } else {
            menuItem.setVisible(true);
            srlRefresh.setVisibility(View.VISIBLE);
            vsUnconnectWechat.setVisibility(View.GONE);
            loadCacheData();
            loadData();
        }
    }

    private static boolean isHostUrl(String url) {
        Uri target = Uri.parse(url);
        Uri host = Uri.parse(UrlUtils.getHost());
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(host.getHost())
                && TextUtils.equals(target.getScheme(), host.getScheme());
    }

    private void loadData() {
        srlRefresh.setRefreshing(false);
        talkListUseCase.execute(new BaseFragment.BaseSubscriber<TalksModel>() {
            @Override
            public void onNext(TalksModel model) {
                super.onNext(model);
                if (model.talks != null && model.talks.size() > 0) {
                    talksList.clear();
                    talksList.addAll(model.talks);
                    cacheWrapper.saveHomeTalkList(talksList);
                    adapter.notifyDataSetChanged();
                    noneTv.setVisibility(View.GONE);
                    postMessageCountEvent();
                } else {
                    talksList.clear();
                    cacheWrapper.saveHomeTalkList(talksList);
                    adapter.notifyDataSetChanged();
                    noneTv.setVisibility(View.VISIBLE);
                    postMessageCountEvent();
                }
            }
        });
    }

    private void loadCacheData() {
        talksList.clear();
        List<TalksModel.TalksBean> cacheList = cacheWrapper.getHomeTalkList();
        if (cacheList != null) {
            talksList.addAll(cacheList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar
            .OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_add_consumer:
                    if (!isConnectionWechat) {
                        ToastUtils.showToast("请先连接微信");
                        return true;
                    }
                    Router.build("activity://AddConsumerActivity").go(MainFragment.this.activity);
                default:
                    return false;
            }
        }
    };

    public class TalkListAdapter extends CommonRcvAdapter<TalksModel.TalksBean> {

        public TalkListAdapter(@Nullable List<TalksModel.TalksBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new TalkItem((BaseCompatActivity) activity);
        }
    }
}
