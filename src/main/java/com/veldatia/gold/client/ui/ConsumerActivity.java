/*
 * Shows the members loaded by listUseCase in a RecyclerView with a nickname search box, and offers
 * a menu action that opens the add-contacts web screen. onCreate binds views, registers on the
 * EventBus, injects listUseCase through a Dagger component and then starts the first load, in that
 * order because loadContactList needs the injected field. Each loaded model refills items, the
 * full list, and searchList, the filtered copy the adapter displays. Typing re-filters searchList
 * from items. Four bus events each trigger a full reload, and the registration is dropped in
 * onDestroy.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.ConsumerDeleteEvent;
import com.veldatia.gold.client.event.WechatConnectEvent;
import com.veldatia.gold.client.event.WechatContactRefresh;
import com.veldatia.gold.client.event.WechatLoginEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.MembersBean;
import com.veldatia.gold.client.model.PayUserListModel;
import com.veldatia.gold.client.ui.adapter.ContactItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity://ConsumerActivity")
public class ConsumerActivity extends BaseToolBarActivity {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Last model delivered by listUseCase; it stays null until the first onNext.
     */
    private PayUserListModel contactModel;
    @Inject
    PayConsumerListUseCase listUseCase;
    private ContactAdapter adapter;
    /**
     * Every member of the last loaded model; the search filter reads from it and never changes it.
     */
    private List<MembersBean> items = new ArrayList<>();
    /**
     * The very list instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced, each time followed by notifyDataSetChanged.
     */
    private List<MembersBean> searchList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initComponent();
        initView();
        loadContactList();
    }

    private void initComponent() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_consumer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_add_consumer:
                // Opens the screen registered under this route, which is AddConsumerActivity in
                // this package.
                Router.build("activity://AddConsumerActivity").go(activity);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The key is trimmed, so a box holding only spaces counts as empty and shows the full
            // list.
            String key = s.toString().trim();
            if (TextUtils.isEmpty(key)) {
                ivClear.setVisibility(View.GONE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
            }
            searchUserWithText(key);
        }
    }

    private void initView() {
        etSearch.addTextChangedListener(new SearchTextWatcher());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The adapter is built over searchList rather than items, so it shows only the filtered
        // rows.
        adapter = new ConsumerActivity.ContactAdapter(searchList);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(adapter);
        rvMain.setHasFixedSize(true);
        rvMain.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadContactList() {
        // Every call starts a new request; the onNext below overwrites contactModel and rebuilds
        // both lists from it.
        listUseCase.execute(new BaseSubscriber<PayUserListModel>() {
            @Override
            public void onNext(PayUserListModel contactModel) {
                super.onNext(contactModel);
                ConsumerActivity.this.contactModel = contactModel;
                initList();
            }
        });
    }

    private void initList() {
        // A missing model returns early and keeps the rows already on screen; an empty member
        // list clears them.
        if (contactModel == null) {
            return;
        }
        items.clear();
        searchList.clear();
        if (!DataUtils.isEmpty(contactModel.members)) {
            items.addAll(contactModel.members);
        }
        // searchList starts as a full copy, so an empty search shows every member; a key still in
        // the search box filters it again.
        searchList.addAll(items);
        adapter.notifyDataSetChanged();
        // Re-applies the current search text so a reload while the user is filtering keeps the
        // filter.
        searchUserWithText(etSearch.getText().toString().trim());
    }

    public class ContactAdapter extends CommonRcvAdapter<MembersBean> {

        public ContactAdapter(@Nullable List<MembersBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new ContactItem(activity);
        }
    }

    private void searchUserWithText(String key) {
        // With no loaded members nothing is filtered and searchList is left as it is.
        if (DataUtils.isEmpty(items)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            // The clear icon is shown only while there is a key; the watcher sets the same
            // visibility before calling here.
            ivClear.setVisibility(View.GONE);
            searchList.clear();
            searchList.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            ivClear.setVisibility(View.VISIBLE);
            searchList.clear();
            // Matching is a case-sensitive substring test on nickname: for key "an", "Dan" matches
            // but "DAN" does not, and members with a null or empty nickname never match a
            // non-empty key.
            for (MembersBean m : items) {
                if (!TextUtils.isEmpty(m.nickname)) {
                    if (m.nickname.contains(key)) {
                        searchList.add(m);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void clearSearch() {
        // Setting empty text fires SearchTextWatcher, which hides the clear icon and restores the
        // full list.
        etSearch.setText("");
    }

    @OnClick({R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                clearSearch();
                break;
        }
    }

    /**
     * Each of these four bus events reloads the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatConnectEvent(WechatConnectEvent msgEvent) {
        loadContactList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent msgEvent) {
        loadContactList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatContactRefresh(WechatContactRefresh msgEvent) {
        loadContactList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsumerDeleteEvent(ConsumerDeleteEvent msgEvent) {
        loadContactList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops calling this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
