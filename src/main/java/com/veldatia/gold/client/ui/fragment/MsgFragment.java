/*
 * Lists message topics in a RecyclerView whose adapter wraps msgList directly, so loadData
 * refreshes the screen by clearing and refilling that list and calling notifyDataSetChanged. Views
 * are bound in onCreateView; injection from the host's UserComponent and view setup happen in
 * onActivityCreated. The first fetch waits for loadFirst, which the isFirst flag limits to one per
 * fragment instance, and later fetches come from pull to refresh. Each row is a MsgItem built with
 * the host activity cast to BaseCompatActivity.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.Msg;
import com.veldatia.gold.client.model.MsgList;
import com.veldatia.gold.client.ui.adapter.MsgItem;
import com.veldatia.gold.domain.interactor.MessageCenterUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * Message centre tab: one row per topic, with an unread dot. Loads when the tab first shows and on
 * pull to refresh.
 */
public class MsgFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.none_tv)
    TextView noneTv;

    @Inject
    MessageCenterUseCase useCase;

    private MsgAdapter adapter;
    /**
     * The adapter holds this very list, so it is changed in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<Msg> msgList = new ArrayList<>();
    /**
     * Cleared by the first loadFirst call, so later calls, such as returning to the tab, don't
     * fetch again.
     */
    private boolean isFirst = true;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views that initView configures, and it creates the
        // adapter before any load can use it.
        getComponent(UserComponent.class).inject(this);
        initView();
    }

    @Override
    public void loadFirst() {
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tapped row was marked read in memory; rebinding clears its dot.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // An empty toolbar title leaves tvTitle as the only visible title.
        toolbar.setTitle("");
        tvTitle.setText("消息");
        srlRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        rvMain.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                false));
        adapter = new MsgAdapter(msgList);
        rvMain.setAdapter(adapter);
    }

    private void loadData() {
        useCase.execute(new BaseSubscriber<MsgList>() {
            @Override
            public void onNext(MsgList list) {
                super.onNext(list);
                // The indicator is stopped in both onNext and onError, so a failed refresh does
                // not leave it spinning.
                srlRefresh.setRefreshing(false);
                msgList.clear();
                // A null response or null topics leaves the list empty, which makes noneTv show.
                if (list != null && list.topics != null) {
                    msgList.addAll(list.topics);
                }
                adapter.notifyDataSetChanged();
                // Example: zero topics makes noneTv visible; one or more hides it.
                noneTv.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // On error the rows already shown stay as they were; only the refresh indicator is
                // reset.
                super.onError(e);
                srlRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * A non-static inner class, so createItem can reach the fragment's activity field.
     */
    public class MsgAdapter extends CommonRcvAdapter<Msg> {

        public MsgAdapter(@Nullable List<Msg> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every row uses MsgItem whatever the type; the cast requires the host to be a
            // BaseCompatActivity.
            return new MsgItem((BaseCompatActivity) activity);
        }
    }
}
