/*
 * Shows the products of one label as a two-column grid under a swiping banner header, loaded page
 * by page. onCreate binds views, injects the use case, reads the label id from the intent, builds
 * the grid and header, then calls loadData. Refresh resets page to 1 and scroll-to-end increments
 * it. Each response sets the toolbar title, replaces or extends productLabelList through initData,
 * and rebuilds the banner through initBanner. Banner auto-scrolling is a Runnable that re-posts
 * itself on handler every 5 seconds; initBanner restarts it and onDestroy clears it.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.model.ProductLabelModel;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.ui.adapter.ShopBannerPagerAdapter;
import com.veldatia.gold.client.ui.adapter.ShopLabelItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.ProductLabelListUseCase;
import com.chenenyu.router.annotation.Route;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

/**
 * 分类列表
 */
@Route(value = "activity://ShopLabelActivity")
public class ShopLabelActivity extends BaseToolBarActivity {

    /**
     * Intent key for the label id; if it is absent, labelId stays -1 and loadData sends no
     * request.
     */
    public static final String EXTRA_LABEL_ID = "EXTRA_LABEL_ID";
    /**
     * Backing list for shopLabelListAdapter; initData fills it and then notifies that adapter.
     */
    List<ProductLabel> productLabelList = new ArrayList<>();
    @Inject ProductLabelListUseCase productLabelListUseCase;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * Wraps the grid adapter so the banner view can sit above the items as a header.
     */
    private RcvAdapterWrapper wrapper;
    private ShopLabelListAdapter shopLabelListAdapter;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    private List<Showcase> shopBannerList = new ArrayList<>();
    /**
     * Taken from the inflated header in getHeaderView, not bound by ButterKnife.
     */
    private ViewPager viewPager;
    private PageIndicatorView mIndicator;
    private ShopBannerPagerAdapter shopBannerPagerAdapter;
    /**
     * 实现banner轮播
     */
    private int currentIndex;
    /**
     * 分类的id
     */
    private int labelId = -1;
    private Handler handler = new Handler();
    /**
     * Page to request next; the value 1 makes initData replace the list.
     */
    private int page = 1;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling happens only inside this branch, so with fewer than two banners the
            // loop stops on its own.
            if (shopBannerPagerAdapter.getCount() > 1) {
                if (viewPager.getCurrentItem() + 1 >= shopBannerPagerAdapter.getCount()) {
                    currentIndex = 0;
                }
                // Trace with three banners, starting at index 0: the pager shows 0, 1, 2. On the
                // pass where the current item is 2, the check 2 + 1 >= 3 resets the index, and it
                // shows 0 again.
                viewPager.setCurrentItem(currentIndex, true);
                currentIndex++;
                // The runnable posts itself again, so one chain of calls runs every 5000 ms until
                // its callbacks are removed.
                handler.postDelayed(mRunnable, 5000);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_label);
        ButterKnife.bind(this);
        // Injection must come before loadData, which uses productLabelListUseCase.
        initInject();
        // labelId must be read before loadData checks it.
        handleIntent();
        initRecyclerView();
        loadData();

    }

    /**
     * 设置recyclerview
     */
    private void initRecyclerView() {
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        shopLabelListAdapter = new ShopLabelListAdapter(productLabelList);
        recyclerView.setLayoutManager(layoutManager);
        wrapper = new RcvAdapterWrapper(shopLabelListAdapter, layoutManager);
        // getHeaderView assigns viewPager and mIndicator, so it must run before they are used
        // further down.
        wrapper.setHeaderView(getHeaderView());
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each scroll to the end requests the following page, which initData appends.
                page++;
                loadData();
            }
        });
        //轮播图
        shopBannerPagerAdapter = new ShopBannerPagerAdapter(getSupportFragmentManager(),
                shopBannerList);
        viewPager.setAdapter(shopBannerPagerAdapter);
        mIndicator.setViewPager(viewPager);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so initData clears the old rows before adding the new ones.
                page = 1;
                loadData();
            }
        });
    }

    private void initInject() {
        DaggerUserComponent.builder()
                           .applicationComponent(getApplicationComponent())
                           .activityModule(getActivityModule())
                           .build()
                           .inject(this);
    }

    private void handleIntent() {
        // A missing extra yields -1, which loadData treats as no label.
        labelId = getIntent().getIntExtra(EXTRA_LABEL_ID, -1);
    }

    private View getHeaderView() {
        // Inflated without a parent; the wrapper attaches it as the list header.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.view_bannar, null);
        viewPager = (ViewPager) convertView.findViewById(R.id.vp_banner);
        mIndicator = (PageIndicatorView) convertView.findViewById(R.id.indicator);
        return convertView;
    }
    /**
     * 加载数据
     */
    private void loadData() {
        // Without a label id nothing is requested, and the refresh state is not touched.
        if (labelId != -1) {
            // The spinner is stopped when the request starts, not when it finishes.
            swipeRefresh.setRefreshing(false);
            productLabelListUseCase.setParams(labelId);
            productLabelListUseCase.setPage(page);
            productLabelListUseCase.execute(new BooheeBaseSubscriber<ProductLabelModel>() {
                @Override
                public void onNext(ProductLabelModel productLabelModel) {
                    super.onNext(productLabelModel);
                    // Every page, including load-more pages, sets the title and rebuilds the
                    // banner from its response.
                    setToolbarTitle(productLabelModel.title);
                    initData(productLabelModel.list);
                    initBanner(productLabelModel.banners);
                }
            });
        }
    }
    /**
     * 处理并加载数据
     *
     * @param productLabels
     */
    private void initData(List<ProductLabel> productLabels) {
        // When DataUtils.isEmpty reports the page empty, the list is left as it is, so a load-more
        // past the end keeps the rows already shown.
        if (!DataUtils.isEmpty(productLabels)) {
            if (page == 1) {
                productLabelList.clear();
            }
            productLabelList.addAll(productLabels);
            shopLabelListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * banner图片
     *
     * @param shopBanners
     */
    private void initBanner(List<Showcase> shopBanners) {
        // Skips the banner update once the activity is gone or finishing.
        if (activity == null || activity.isFinishing()) {return;}
        // Banners are replaced on each response, never appended.
        shopBannerList.clear();
        if (!DataUtils.isEmpty(shopBanners)) {
            ViewUtils.setViewScaleHeight(activity, viewPager, 640, 320);
            shopBannerList.addAll(shopBanners);
            shopBannerPagerAdapter.notifyDataSetChanged();
            // With a single banner the indicator is hidden and rotation is not started.
            if (shopBannerPagerAdapter.getCount() < 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
                currentIndex = 0;
                // Removing any pending run before posting keeps only one chain alive; otherwise
                // each response would start another loop.
                handler.removeCallbacks(mRunnable);
                handler.post(mRunnable);
            }
        } else {
            // No banners at all: the whole header is dropped from the list.
            wrapper.removeHeaderView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, which stops the banner loop
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    public class ShopLabelListAdapter extends CommonRcvAdapter<ProductLabel> {


        public ShopLabelListAdapter(@Nullable List<ProductLabel> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every cell is a ShopLabelItem built with the outer activity.
            return new ShopLabelItem(activity);
        }
    }
}
