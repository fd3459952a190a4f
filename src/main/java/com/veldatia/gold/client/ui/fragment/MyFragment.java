/*
 * Shows the adviser user's profile and income summary and routes taps to other screens. View
 * binding and EventBus registration happen in onCreateView; injection and toolbar setup happen in
 * onActivityCreated, so useCase exists only after that point. loadUserData reads the user held by
 * AccountUtils and calls the network use case only when none is held, and a fetched user is
 * written back through AccountUtils.setUser. The data is reloaded on every onResume and on
 * network-connect or adviser-user events, while onUserChanged only redraws the profile part.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.AdviserUserEvent;
import com.veldatia.gold.client.event.NetworkConnectEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase;
import com.chenenyu.router.Router;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView   ivAvatar;
    @BindView(R.id.tv_name)
    TextView    tvName;
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    TextView    tvTitle;
    @BindView(R.id.tv_intro)
    TextView    tvIntro;
    @BindView(R.id.tv_version)
    TextView    tvVersion;
    @BindView(R.id.tv_available_amount)
    TextView tvAvailableAmount;
    @BindView(R.id.tv_wait_count)
    TextView tvWaitCount;
    @BindView(R.id.tv_today_in)
    TextView tvTodayIn;

    @Inject
    AdviserUserUseCase useCase;
    /**
     * Last user shown, taken either from AccountUtils or from the use case result.
     */
    private AdviserUser adviserUser;
    /**
     * Lets loadFirst load at most once per fragment instance; onResume and the event handlers load
     * regardless of this flag.
     */
    private boolean isFirst = true;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister call in onDestroyView, so the subscriber methods only fire
        // while the bound views exist.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before any loadData call, because useCase stays null until then.
        getComponent(UserComponent.class).inject(this);
        initToolbar();
    }

    @Override
    public void loadFirst() {
        if (isFirst) {
            isFirst = false;
            loadUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserData();
    }

    private void loadUserData() {
        this.adviserUser = AccountUtils.getUser();
        // Uses the held user first: when AccountUtils returns one, the screen is redrawn without a
        // request, and only a null result leads to a fetch.
        if (adviserUser == null) {
            loadData();
        } else {
            refreshAvatar(adviserUser);
            refreshIncome(adviserUser.income);
        }
    }

    private void loadData() {
        useCase.execute(new BaseSubscriber<AdviserUser>() {
            @Override
            public void onNext(AdviserUser user) {
                super.onNext(user);
                adviserUser = user;
                // The fetched user goes to AccountUtils.setUser before the null check, and the
                // views are refreshed only for a non-null user.
                AccountUtils.setUser(user);
                if (adviserUser != null) {
                    refreshAvatar(adviserUser);
                    refreshIncome(adviserUser.income);
                }
            }
        });
    }

    @OnClick({R.id.iv_qr_code, R.id.ll_profile, R.id.item_order, R.id.item_in, R.id.item_account_setting,
            R.id.item_contact,
            R.id.ll_income})
    public void onClick(View view) {
        // Taps are ignored once isRemoved() reports the fragment as removed, so no navigation
        // starts from it.
        if (isRemoved()) {
            return;
        }
        // Each clickable id maps to a router path; item_in and ll_income both open
        // IncomeManageActivity.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                Router.build("activity://MyQrCodeActivity").go(activity);
                break;
            case R.id.ll_profile:
                Router.build("activity://UserProfileActivity").go(activity);
                break;
            case R.id.item_order:
                Router.build("activity://OrderListActivity").go(activity);
                break;
            case R.id.item_in:
                Router.build("activity://IncomeManageActivity").go(activity);
                break;
            case R.id.item_account_setting:
                Router.build("activity://AccountSettingActivity").go(activity);
                break;
            case R.id.item_contact:
                Router.build("activity://ContactServiceActivity").go(activity);
                break;
            case R.id.ll_income:
                Router.build("activity://IncomeManageActivity").go(activity);
            default:
                break;
        }
    }

    /**
     * Loads the circular avatar from avatar_url, then sets the name (an empty string when missing)
     * and the intro, which falls back to a fixed placeholder prompt when empty.
     */
    private void refreshAvatar(AdviserUser user) {
        if (user != null) {
            ImageLoader.loadCircleAvatar(user.avatar_url, ivAvatar);
            if (user != null) {
                tvName.setText(user.nickname);
                tvName.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
                tvIntro.setText(TextUtils.isEmpty(user.introduction) ? "请用一句话介绍自己" : user.introduction);
            }
        }
    }

    private void initToolbar() {
        toolbar.setTitle("");
        tvTitle.setText("我");
        // The version label is the version name with a leading v, for example 1.2.0 is shown as
        // v1.2.0.
        tvVersion.setText("v" + AppUtils.getVersionName());
        toolbar.inflateMenu(R.menu.menu_my);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    /**
     * Only action_edit is handled, opening UserProfileActivity; returning false reports the item
     * as not consumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_edit:
                    Router.build("activity://UserProfileActivity").go(activity);
                default:
                    break;
            }
            return false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(AdviserUser user) {
        refreshAvatar(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        loadUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdviserUserEvent(AdviserUserEvent event) {
        loadUserData();
    }

    /**
     * Each amount is passed straight to setText; a null income entity leaves all three views
     * unchanged.
     */
    private void refreshIncome(AdviserUser.IncomeEntity incomeEntity) {
        if (incomeEntity != null) {
            tvAvailableAmount.setText(incomeEntity.available_amount);
            tvWaitCount.setText(incomeEntity.waiting_amount);
            tvTodayIn.setText(incomeEntity.today_amount);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView, so events stop before the bound views are
        // released.
        EventBus.getDefault().unregister(this);
    }
}
