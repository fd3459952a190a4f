/*
 * Shows a shop page: a swipe-refreshable list of product and showcase sections, with a banner
 * carousel as the list header. Each load, on create and on pull-to-refresh, fetches the page and
 * splits it into banners, which refill the pager and restart auto-scrolling, and sections, which
 * refill the list minus any empty section. The header, pager and indicator are created while the
 * list is set up and then shared with the banner code. One Handler drives the carousel by
 * reposting a runnable every five seconds until fewer than two banners remain or the activity is
 * destroyed.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ShopBase;
import com.veldatia.gold.client.model.ShopPage;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.ui.adapter.ShopBannerPagerAdapter;
import com.veldatia.gold.client.ui.adapter.ShopProductLabelItem;
import com.veldatia.gold.client.ui.adapter.ShopShowcaseItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.domain.interactor.ShopPageUseCase;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

@Route({"activity://ProductCategoryActivity", "gold://product_home"})
public class ProductCategoryActivity extends BaseCompatActivity {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShopListAdapter shopListAdapter;
    private ShopBannerPagerAdapter shopBannerPagerAdapter;
    // Backing lists handed to the pager and list adapters; they are cleared and refilled in place
    // so the adapters keep seeing the same list objects.
    private List<Showcase> shopBannerList = new ArrayList<>();
    private List<ShopBase> shopBaseList = new ArrayList<>();
    private RcvAdapterWrapper wrapper;
    // Next page for the carousel to show; reset to 0 whenever a new banner list with two or more
    // entries arrives.
    private int currentIndex;

    ViewPager viewPager;
    PageIndicatorView mIndicator;
    View viewBanner;

    private Handler handler = new Handler();
    // Trace with three banners, starting at item 0 and currentIndex 0: it shows 0, 1, 2, then sees
    // item 2 plus one reach the count, resets to 0 and shows 0 again, one step every 5000 ms. With
    // one banner or none it neither moves nor reposts, which ends the loop.
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (shopBannerPagerAdapter.getCount() > 1) {
                if (viewPager.getCurrentItem() + 1 >= shopBannerPagerAdapter.getCount()) {
                    currentIndex = 0;
                }
                viewPager.setCurrentItem(currentIndex, true);
                currentIndex++;
                handler.postDelayed(mRunnable, 5000);
            }
        }
    };

    @Inject
    ShopPageUseCase shopPageUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category);
        ButterKnife.bind(this);
        initInject();
        loadData();
        initView();
    }

    // Header inflation must come before the pager adapter is set, since getHeaderView is what
    // assigns viewPager and mIndicator.
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,
                false);

        shopListAdapter = new ShopListAdapter(shopBaseList);
        recyclerView.setLayoutManager(layoutManager);
        wrapper = new RcvAdapterWrapper(shopListAdapter, layoutManager);

        wrapper.setHeaderView(getHeaderView());
        wrapper.setFooterView(null);
        recyclerView.setAdapter(wrapper);

        shopBannerPagerAdapter = new ShopBannerPagerAdapter(getSupportFragmentManager(),
                shopBannerList);
        viewPager.setAdapter(shopBannerPagerAdapter);
        mIndicator.setViewPager(viewPager);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private View getHeaderView() {
        // Inflated without a parent so the wrapper can place it as the list header; also assigns
        // the banner, pager and indicator fields used later.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.view_bannar, null);
        viewBanner = convertView.findViewById(R.id.view_banner);
        viewPager = (ViewPager) convertView.findViewById(R.id.vp_banner);
        mIndicator = (PageIndicatorView) convertView.findViewById(R.id.indicator);
        return convertView;
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    // The spinner is cleared before the request is sent, so a pull-to-refresh ends its indicator
    // at once rather than when data arrives; the "v1" parameter is set again on every call.
    private void loadData() {
        swipeRefresh.setRefreshing(false);
        shopPageUseCase.setParams("v1");
        shopPageUseCase.execute(new BooheeBaseSubscriber<ShopPage>() {
            @Override
            public void onNext(ShopPage shopPage) {
                super.onNext(shopPage);
                // Banners are applied before sections; both come from the same page object.
                initBanner(shopPage.banners);
                initList(shopPage.data);
            }
        });
    }

    private void initBanner(List<Showcase> shopBanners) {
        // Skips all view updates when the response arrives for an activity that is gone or
        // finishing.
        if (activity == null) return;
        if (activity.isFinishing()) return;
        shopBannerList.clear();
        if (!DataUtils.isEmpty(shopBanners)) {
            ViewUtils.setViewScaleHeight(activity, viewPager, 640, 320);
            // A hidden banner means an earlier empty result took the header out of the list.
            if (viewBanner.getVisibility() == View.GONE) {
                wrapper.setHeaderView(viewBanner);
            }
            viewBanner.setVisibility(View.VISIBLE);
            shopBannerList.addAll(shopBanners);
            shopBannerPagerAdapter.notifyDataSetChanged();
            // A single banner hides the indicator and starts no carousel; two or more restart it
            // from page 0, removing any pending run first so only one loop stays scheduled.
            if (shopBannerList.size() < 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
                currentIndex = 0;
                handler.removeCallbacks(mRunnable);
                handler.post(mRunnable);
            }
        } else {
            // An empty or missing banner list hides the banner and removes the header; the next
            // non-empty result puts it back.
            viewBanner.setVisibility(View.GONE);
            wrapper.removeHeaderView();
        }
    }

    private void initList(List<ShopBase> shopBases) {
        // An empty or missing section list leaves the previous list on screen; otherwise sections
        // with no entries are dropped, so three sections with 2, 0 and 5 entries show two rows.
        if (!DataUtils.isEmpty(shopBases)) {
            shopBaseList.clear();
            for (ShopBase shopBase : shopBases) {
                if (shopBase.list.size() > 0) {
                    shopBaseList.add(shopBase);
                }
            }
            shopListAdapter.notifyDataSetChanged();
        }
    }

    // Search and favorites open by route; back finishes this activity.
    @OnClick({R.id.rl_search, R.id.fl_back, R.id.fl_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Router.build("activity://SearchProductActivity").go(activity);
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_menu:
                Router.build("activity://ProductFavoriteActivity").go(activity);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, stopping the
        // self-reposting carousel.
        handler.removeCallbacksAndMessages(null);
    }

    // Maps each section's type string to an item-type key and builds the matching item view;
    // "showcase" and "product" are the only accepted values.
    public class ShopListAdapter extends CommonRcvAdapter<ShopBase> {

        public static final String ITEM_SHOP_PRODUCT = "ITEM_SHOP_PRODUCT";
        public static final String ITEM_SHOP_SHOWCASE = "ITEM_SHOP_SHOWCASE";

        public ShopListAdapter(@Nullable List<ShopBase> data) {
            super(data);
        }

        @Override
        public Object getItemType(ShopBase shopBase) {
            String type = null;
            switch (shopBase.type) {
                case "showcase":
                    type = ITEM_SHOP_SHOWCASE;
                    break;
                case "product":
                    type = ITEM_SHOP_PRODUCT;
                    break;
                default:
                    throw new IllegalArgumentException("不合法的type");
            }
            return type;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // The key from getItemType picks the item class; any other key throws
            // IllegalArgumentException.
            AdapterItem item = null;
            switch ((String) type) {
                case ITEM_SHOP_SHOWCASE:
                    item = new ShopShowcaseItem(activity);
                    break;
                case ITEM_SHOP_PRODUCT:
                    item = new ShopProductLabelItem(activity);
                    break;
                default:
                    throw new IllegalArgumentException("不合法的type");
            }
            return item;
        }
    }
}
