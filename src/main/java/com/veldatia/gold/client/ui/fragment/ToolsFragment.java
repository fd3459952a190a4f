/*
 * Shows the tools screen: a toolbar with a guide menu item, a banner carousel, and a set of items
 * that open other screens through Router URLs. Each load runs the injected AdviserUserUseCase. The
 * result is kept in adviserUser, copied into AccountUtils, announced with an AdviserUserEvent, and
 * used to set the two badges and rebuild the banners. Loads start from onActivityCreated, from
 * every onResume and from every NetworkConnectEvent. Injection has to happen in onActivityCreated
 * before initBadgeView and loadData: loadData uses useCase, and refresh only updates badges that
 * already exist.
 */
package com.veldatia.gold.client.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.ui.adapter.BannerViewHolder;
import com.veldatia.gold.client.ui.adapter.ShowcaseItem;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.NetworkErrorView;
import com.veldatia.gold.client.widgets.SettingItemView;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase;
import com.veldatia.library.util.HttpUtils;
import com.chenenyu.router.Router;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonPagerAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ToolsFragment extends BaseFragment {

    @BindView(R.id.banner_view) MZBannerView bannerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.item_kownledge) SettingItemView itemKownledge;

    /**
     * Last user delivered by loadData; null until the first onNext, so every reader checks it
     * before use.
     */
    private AdviserUser adviserUser;
    /**
     * Each is created once in initBadgeView: kownledgeBadge sits on the knowledge item's indicator
     * view, guideBadge on the guide menu item.
     */
    private QBadgeView kownledgeBadge, guideBadge;
    /**
     * Created only when updateNetworkStatus finds no network and stays null otherwise, so every
     * use checks it first.
     */
    private NetworkErrorView mNetworkErrorView;
    /**
     * Built on the first non-empty banner load around the showcases list; bannerView gets its
     * pages through setPages, not through this adapter.
     */
    private BannarAdapter bannarAdapter;
    /**
     * One list shared by bannarAdapter and bannerView's pages; initBanners clears and refills it
     * on each load.
     */
    private List<Showcase> showcases = new ArrayList<>();

    /**
     * Set by ToolsFragment_MembersInjector when onActivityCreated injects through UserComponent;
     * null before that.
     */
    @Inject AdviserUserUseCase useCase;

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; onNetworkConnectEvent only receives events
        // while registered.
        EventBus.getDefault().register(this);
        initToolbar();
        return view;
    }

    private void initToolbar() {
        // Clears the toolbar's own title so that only the tvTitle text shows.
        toolbar.setTitle("");
        tvTitle.setText("金问号");
        // initBadgeView looks up action_guide in this menu, so the menu must be inflated before
        // onActivityCreated runs.
        toolbar.inflateMenu(R.menu.menu_tools);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    /**
     * Handles only action_guide: it clears the guide badge and, when the rookie guide has a
     * non-empty url, opens that page through the web route. Returning false for every item leaves
     * the click unconsumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_guide:
                    if (guideBadge != null) {
                        guideBadge.setBadgeNumber(0);
                    }
                    if (adviserUser != null && adviserUser.rookie_guide != null && !TextUtils.isEmpty(
                            adviserUser.rookie_guide.page_url)) {
                        Router.build(String.format("bohegold://web?url=%1$s",
                                adviserUser.rookie_guide.page_url)).go(activity);
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Each badge is created only on the first call, so later calls keep the existing ones.
     * guideBadge finds action_guide through the activity, which works only because initToolbar has
     * already inflated the menu.
     */
    private void initBadgeView() {
        if (kownledgeBadge == null) {
            kownledgeBadge = new QBadgeView(getContext());
            kownledgeBadge.bindTarget(itemKownledge.findViewById(R.id.tv_indicate));
            kownledgeBadge.setBadgeTextColor(Color.WHITE);
            kownledgeBadge.setBadgeGravity(Gravity.CENTER);
            kownledgeBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        }

        if (guideBadge == null) {
            guideBadge = new QBadgeView(getContext());
            guideBadge.bindTarget(getActivity().findViewById(R.id.action_guide));
            guideBadge.setBadgeTextColor(Color.WHITE);
            guideBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            // In QBadgeView the true flags give the padding and the offset in dp.
            guideBadge.setBadgePadding(4, true);
            guideBadge.setGravityOffset(8, true);
            guideBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come first, because loadData calls useCase, which stays null until this line.
        getComponent(UserComponent.class).inject(this);
        initBadgeView();
        loadData();
        updateNetworkStatus();
    }

    /**
     * Does nothing once the fragment is removed. Every branch navigates away from the current
     * activity.
     */
    @OnClick({R.id.item_recipe, R.id.item_food_category, R.id.item_sport_course, R.id.item_kownledge, R.id.item_service,
            R.id.item_product}) public void onClick(View view) {
        if (!isRemoved()) {
            switch (view.getId()) {
                case R.id.item_recipe:
                    if (adviserUser != null && adviserUser.recipe != null) {
                        Router.build(String.format("bohegold://web?url=%1$s?GoldToken=%2$s",
                                adviserUser.recipe.index_page, AccountUtils.getToken())).go(activity);
                    }
                    break;
                case R.id.item_food_category:
                    Router.build("activity://FoodCategoryActivity").with("operate_flag", "operate_flag_share").go(activity);
                    break;
                case R.id.item_sport_course:
                    Router.build("activity://VideoCategoryActivity").with("operate_flag", "operate_flag_share").go(activity);
                    break;
                case R.id.item_kownledge:
                    // The web page opens only when service_guide says use_web. In every other
                    // case, including before the user has loaded, the native guide screen opens.
                    if (adviserUser != null && adviserUser.service_guide != null && adviserUser.service_guide.use_web) {
                        Router.build(String.format("bohegold://web?url=%s", adviserUser.service_guide.page_url)).go(activity);
                    } else {
                        Router.build("activity://ServiceGuideActivity").go(activity);
                    }
                    break;
                case R.id.item_product:
                    Router.build("activity://ProductListActivity").go(activity);
                    break;
                case R.id.item_service:
                    Router.build("activity://MyServiceActivity").go(activity);
                    break;
            }
        }
    }

    /**
     * Each call starts a new execution, and its subscriber stores the user and refreshes on
     * onNext. onResume and network events also call this, so loads can overlap, and the last
     * onNext to arrive sets adviserUser.
     */
    private void loadData() {
        useCase.execute(new BaseSubscriber<AdviserUser>() {
            @Override
            public void onNext(AdviserUser user) {
                super.onNext(user);
                adviserUser = user;
                refresh();
            }
        });
    }

    /**
     * Does nothing until a user has loaded. The account keys are written, and then the event is
     * posted, before the view is updated.
     */
    private void refresh() {
        if (adviserUser != null) {
            AccountUtils.setUser(adviserUser);
            AccountUtils.setChatId(adviserUser.user_id);
            AccountUtils.setChannelId(adviserUser.channel_id);
            AccountUtils.setSaleCode(adviserUser.sale_code);
            // Posted after the account keys are written, so subscribers that read AccountUtils see
            // the new values.
            EventBus.getDefault().post(new AdviserUserEvent());
            if (kownledgeBadge != null) {
                kownledgeBadge.setBadgeNumber(adviserUser.recent_posts_count);
            }
            initBanners();
            if (guideBadge != null) {
                // Example: rookie_posts_count 5 sets -1 on the guide badge, while 0 or less sets
                // 0. The knowledge badge instead shows recent_posts_count directly, for example 3.
                guideBadge.setBadgeNumber(adviserUser.rookie_posts_count > 0 ? -1 : 0);
            }
        }
    }

    /**
     * Called only from refresh, which has already checked adviserUser for null. The banner height
     * is scaled from the first banner's photo_width and photo_height and then used for all pages.
     */
    private void initBanners() {
        showcases.clear();
        if (!DataUtils.isEmpty(adviserUser.banners)) {
            bannerView.setVisibility(View.VISIBLE);
            Showcase showcase = adviserUser.banners.get(0);
            if (showcase != null) {
                ViewUtils.setViewScaleHeight(activity, bannerView, showcase.photo_width, showcase.photo_height);
            }
            showcases.addAll(adviserUser.banners);

            // The banner keeps its own copy of the pages, so they are set on every load.
            if (bannarAdapter == null) {
                bannarAdapter = new BannarAdapter(showcases);
            }
            bannerView.setPages(showcases, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(activity);
                }
            });

            // Example: one banner hides the page indicator, two or more show it.
            bannerView.setIndicatorVisible(showcases.size() >= 2);

        } else {
            // With no banners the view is hidden. showcases was cleared above, so an existing
            // adapter is told its list is now empty.
            bannerView.setVisibility(View.GONE);
        }
        if (bannarAdapter != null) {
            bannarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the lifecycle this runs after onActivityCreated, so useCase is already injected, and
        // the first resume loads a second time.
        loadData();
    }

    /**
     * Runs on the main thread. Every connectivity change reloads, connected or not, but this
     * handler only dismisses the error view and never shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        loadData();
        if (event.isConnect() && mNetworkErrorView != null) {
            mNetworkErrorView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, so network events that arrive between views are
        // dropped; the next onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks the network once. When it is down, the error view is created if needed and shown;
     * when it is up, any existing error view is dismissed.
     */
    private void updateNetworkStatus() {
        if (!HttpUtils.isNetworkAvailable(getContext())) {
            if (mNetworkErrorView == null) {
                mNetworkErrorView = new NetworkErrorView(getContext());
            }
            // Posting through itemKownledge delays showAtLocation until the view hierarchy is
            // attached, so getView() can anchor it.
            itemKownledge.post(new Runnable() {
                @Override
                public void run() {
                    // Placed at the top, moved down by the status bar height.
                    mNetworkErrorView.showAtLocation(getView(), Gravity.TOP, 0, ViewUtils.getStatusBarHeight());
                }
            });
        } else {
            if (mNetworkErrorView != null) {
                mNetworkErrorView.dismiss();
            }
        }
    }

    /**
     * Every page is a ShowcaseItem: createItem ignores its argument, so all showcases share one
     * item type.
     */
    public class BannarAdapter extends CommonPagerAdapter<Showcase> {
        public BannarAdapter(@Nullable List<Showcase> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            return new ShowcaseItem(activity);
        }
    }
}
