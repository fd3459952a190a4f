/*
 * Hosts the customer screen: a toolbar with an add-consumer action and a two-tab pager holding
 * ConsumerListFragment and ConsumerFeedsFragment. A badge bound to tv_badge shows the new-feeds
 * count, first from the cached user's feeds.new_count and later from FeedsEvent posts handled on
 * the main thread. Selecting the feeds tab sets the badge to zero and reloads that page. Event-bus
 * registration in onCreateView pairs with unregistration in onDestroyView, so events are delivered
 * only between those two callbacks.
 */
package com.veldatia.gold.client.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.FeedsEvent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.AccountUtils;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class ConsumerFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commonTabLayout)
    SlidingTabLayout commonTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Titles pair with fragments by index. Index 1 must stay the feeds tab, because the tab
     * listener checks that position and casts that entry.
     */
    private String[] titles = {"所有客户", "客户动态"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created by loadFeeds on first use, then reused. It is null until then, which is why the tab
     * listener checks it.
     */
    private QBadgeView feedsBadge;

    public static ConsumerFragment newInstance() {
        return new ConsumerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consumer, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initFragment();
        initFeeds();
    }

    /**
     * Returns without creating the badge when no user is cached or the user has no feeds data. In
     * that case the badge first appears when a FeedsEvent arrives.
     */
    private void initFeeds() {
        AdviserUser user = AccountUtils.getUser();
        if (user == null || user.feeds == null) {
            return;
        }

        loadFeeds(user.feeds.new_count);
    }

    private void initToolbar() {
        toolbar.setTitle("");
        tvTitle.setText("客户");
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    private void initFragment() {


        fragments.add(ConsumerListFragment.newInstance());
        fragments.add(ConsumerFeedsFragment.newInstance());

        commonTabLayout.setViewPager(viewPager, titles, getActivity(), fragments);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 is the feeds tab. The badge is set to 0, then the page reloads. The
                // cast relies on fragments.get(1) being the ConsumerFeedsFragment added just
                // above.
                if (position == 1) {
                    if (feedsBadge != null) {
                        feedsBadge.setBadgeNumber(0);
                    }
                    ((ConsumerFeedsFragment) fragments.get(1)).refresh();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_add_consumer:
                    Router.build("activity://AddConsumerActivity").go(getContext());
                    break;

                default:
                    break;
            }
            // Returning false reports the click as not consumed, even after navigation to
            // AddConsumerActivity has been started.
            return false;
        }
    };

    /**
     * Runs on the main thread because loadFeeds touches views. The event's count replaces the
     * badge number rather than adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedsEvent(FeedsEvent event) {
        loadFeeds(event.getNewCount());
    }

    /**
     * The badge is built once and bound to tv_badge inside this fragment's view, so getView() must
     * be non-null on the first call. Later calls only update the number, e.g. count 3 sets the
     * badge number to 3.
     */
    private void loadFeeds(int count) {
        if (feedsBadge == null) {
            feedsBadge = new QBadgeView(getContext());
            feedsBadge.bindTarget(getView().findViewById(R.id.tv_badge));
            feedsBadge.setBadgeTextColor(Color.WHITE);
            feedsBadge.setBadgeGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            feedsBadge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        }

        feedsBadge.setBadgeNumber(count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
