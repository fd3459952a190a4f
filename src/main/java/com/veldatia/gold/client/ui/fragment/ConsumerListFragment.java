/*
 * Lists paying consumers fetched through PayConsumerListUseCase and filters them locally by
 * nickname as the user types. Two lists are kept: items holds the full result of the last load,
 * and searchList, the adapter's backing list, holds what is shown. Both are refilled on every
 * load, and searchList is rebuilt on each text change. Loads start after injection in
 * onActivityCreated, on swipe-to-refresh and on each ConsumerDeleteEvent. The latest subscriber is
 * kept so onDestroyView can unsubscribe it along with the event-bus registration.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.ConsumerDeleteEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.MembersBean;
import com.veldatia.gold.client.model.PayUserListModel;
import com.veldatia.gold.client.ui.adapter.ContactItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumerListFragment extends BaseFragment {

    /**
     * Set by ConsumerListFragment_MembersInjector during the inject call in onActivityCreated. It
     * is null before that, so loadContactList must not run earlier.
     */
    @Inject PayConsumerListUseCase listUseCase;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.iv_clear) ImageView ivClear;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_main) RecyclerView rvMain;

    private ContactAdapter adapter;
    /**
     * Wraps adapter so initList can attach an empty view when the loaded list has no members.
     */
    RcvAdapterWrapper wrapper;

    /**
     * Full list from the last load. Every search filters from this list, never from searchList.
     */
    private List<MembersBean> items = new ArrayList<>();
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place and never
     * reassigned. Each change is followed by notifyDataSetChanged.
     */
    private List<MembersBean> searchList = new ArrayList<>();

    private PayUserListModel contactModel;
    /**
     * Overwritten by each loadContactList call, so it refers to the most recent subscription only.
     */
    private BaseSubscriber<PayUserListModel> loadSubscriber;

    public static ConsumerListFragment newInstance() {
        return new ConsumerListFragment();
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The trimmed text drives both the clear icon and the filter. Text of only spaces counts
         * as empty and shows every item.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (TextUtils.isEmpty(text)) {
                ivClear.setVisibility(View.GONE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
            }
            searchUserWithText(text);
        }
    }

    /**
     * Only iv_clear is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.iv_clear) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                clearSearch();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumer_list, container, false);
        ButterKnife.bind(this, view);
        // Registration here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before loadContactList, which dereferences listUseCase.
        getComponent(UserComponent.class).inject(this);

        initView();
        loadContactList();
    }

    private void initView() {
        etSearch.addTextChangedListener(new SearchTextWatcher());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        adapter = new ContactAdapter(searchList);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setHasFixedSize(true);
        rvMain.setItemAnimator(new DefaultItemAnimator());
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        rvMain.setAdapter(wrapper);

        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContactList();
            }
        });
        // Deferred with post so the spinner is set once the view is attached. It stays on until
        // onCompleted of the load clears it.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    private void loadContactList() {
        // Each call starts a new subscription. onNext stores the model and rebuilds both lists.
        // The spinner is turned off only in onCompleted.
        listUseCase.execute(loadSubscriber = new BaseSubscriber<PayUserListModel>() {
            @Override
            public void onNext(PayUserListModel payUserListModel) {
                super.onNext(payUserListModel);
                contactModel = payUserListModel;
                initList();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Guards against completion arriving when the bound view field is no longer set.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initList() {
        if (contactModel != null) {
            // When members is empty or missing, the list is emptied and the empty view is set.
            // A null model changes nothing.
            items.clear();
            searchList.clear();
            if (!DataUtils.isEmpty(contactModel.members)) {
                items.addAll(contactModel.members);
                searchList.addAll(items);
            } else {
                wrapper.setEmptyView(ViewUtils.getNoneView(activity,
                        getString(R.string.consumer_list_none_msg), R.mipmap.img_ineffectiveness), rvMain);
            }
            // Runs on both branches, so stale rows are removed even when the new load is empty.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until members have been loaded, leaving the clear icon as afterTextChanged set
     * it. Matching is a case-sensitive substring test on nickname, and a null or empty nickname
     * never matches. For example, key "an" keeps "Dan" but drops "Anna".
     */
    private void searchUserWithText(String key) {
        if (DataUtils.isEmpty(items)) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            ivClear.setVisibility(View.GONE);
            searchList.clear();
            searchList.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            ivClear.setVisibility(View.VISIBLE);
            searchList.clear();
            for (MembersBean member : items) {
                if (!TextUtils.isEmpty(member.nickname) && member.nickname.contains(key)) {
                    searchList.add(member);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Setting empty text fires SearchTextWatcher, which hides the icon and restores the full list.
     */
    private void clearSearch() {
        etSearch.setText("");
    }

    /**
     * Has a single row type: createItem returns a ContactItem whatever type it is given.
     */
    public class ContactAdapter extends CommonRcvAdapter<MembersBean> {

        public ContactAdapter(@Nullable List<MembersBean> data) {
            super(data);
        }

        @Override
        @NonNull
        public AdapterItem createItem(Object type) {
            // Requires the host activity to be a BaseCompatActivity, or this cast throws.
            return new ContactItem((BaseCompatActivity) activity);
        }

    }

    /**
     * Reloads the whole list when a ConsumerDeleteEvent is posted. It runs on the main thread
     * because initList updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsumerDeleteEvent(ConsumerDeleteEvent event) {
        loadContactList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Null when no load has started. Only the subscription from the last loadContactList call
        // is cancelled here.
        if (loadSubscriber != null) {
            loadSubscriber.unsubscribe();
        }
    }

}
