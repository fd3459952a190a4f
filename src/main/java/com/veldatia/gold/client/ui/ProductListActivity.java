/*
 * Shows the product list as two tabs in a ViewPager driven by a SlidingTabLayout, with a search
 * link and a back button in its header. onCreate reads the is_from_custom extra once and passes it
 * to both tab fragments and to the search screen, so every part of this screen uses the same mode.
 * The UserComponent is built here and returned by getComponent.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.ui.fragment.GoodsAllFragment;
import com.veldatia.gold.client.ui.fragment.ProductHomeFragment;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

@Route({"activity://ProductListActivity", "bohegold://shop/home"})
public class ProductListActivity extends BaseToolBarActivity implements HasComponent<UserComponent> {

    private UserComponent userComponent;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.commonTabLayout) SlidingTabLayout commonTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    // Tab titles are matched to mFragments by index, so adding a tab means adding to both lists in
    // the same order.
    private String[] titles = {"推荐", "收藏"};
    private boolean isFromCustom = false;

    @OnClick({R.id.tv_search, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Forwards the current mode to the search screen under the same key that this
                // screen reads.
                Router.build("activity://SearchProductActivity").with("is_from_custom", isFromCustom)
                        .go(activity);
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        // Must be read before initFragment, because the fragments receive the flag only when they
        // are created.
        isFromCustom = getIntent().getBooleanExtra("is_from_custom", false);
        // Built before the fragments are created, so getComponent is already non-null by then.
        initComponent();
        initFragment();
    }

    private void initComponent() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    private void initFragment() {
        mFragments.add(ProductHomeFragment.newInstance(isFromCustom));
        mFragments.add(GoodsAllFragment.newInstance(isFromCustom, true));
        commonTabLayout.setViewPager(viewPager, titles, this, mFragments);
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
