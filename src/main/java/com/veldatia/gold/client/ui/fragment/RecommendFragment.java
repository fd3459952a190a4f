/*
 * Shows a paged list of recommended product labels beneath a banner carousel, both filled from
 * each use-case result. The talk id from newInstance is read in onCreateView and given to the
 * adapter, which passes it to every RecommendItem it builds. onActivityCreated injects useCase,
 * builds the list, header, banner pager and indicator in initRecyclerView, then calls getData for
 * the current page; refresh sets page to 1 and load-more raises it. Each result goes to initData
 * for the list and to initBanner for the carousel, which starts a Handler loop in mRunnable that
 * onDestroy stops.
 */
package com.veldatia.gold.client.ui.fragment;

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
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.model.ProductLabelModel;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.ui.adapter.RecommendItem;
import com.veldatia.gold.client.ui.adapter.ShopBannerPagerAdapter;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.RecomendUseCase;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

public class RecommendFragment extends BaseFragment {

    @Inject
    RecomendUseCase                 useCase;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout              swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView                    recyclerView;
    private   RecomendAdapter       adapter;
    private   RcvAdapterWrapper     wrapper;
    private   ShopBannerPagerAdapter shopBannerPagerAdapter;
    private   ViewPager              viewPager;
    private   List<ProductLabel>     products          = new ArrayList<>();
    private   PageIndicatorView      mIndicator;
    /**
     * Created with the fragment on the thread that constructs it, and used only to post and cancel
     * mRunnable.
     */
    private   Handler                handler           = new Handler();
    private   List<Showcase>         shopBannerList    = new ArrayList<>();
    /**
     * One-based page number sent with the next request.
     */
    private   int                    page              = 1;
    /**
     * Index of the banner page that mRunnable will show next.
     */
    private   int                    currentIndex;
    private   int                    talkId;

    public static RecommendFragment newInstance(int talkId) {
        RecommendFragment recommendFragment = new RecommendFragment();
        // In the arguments, so an instance the system recreates keeps it.
        Bundle args = new Bundle();
        args.putInt("talk_id", talkId);
        recommendFragment.setArguments(args);
        return recommendFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_all, container, false);
        ButterKnife.bind(this, view);
        // Read before onActivityCreated, where initRecyclerView hands it to the adapter.
        talkId = getArguments().getInt("talk_id");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        initRecyclerView();
        getData();
    }

    private View getHeaderView() {
        // Sets viewPager and mIndicator, which the end of initRecyclerView uses, so this has to
        // run before those lines.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.view_bannar, null);
        viewPager = (ViewPager) convertView.findViewById(R.id.vp_banner);
        mIndicator = (PageIndicatorView) convertView.findViewById(R.id.indicator);
        return convertView;
    }

    private void getData() {
        // Hides the swipe spinner as soon as the request starts, not when it finishes.
        swipeRefresh.setRefreshing(false);
        useCase.setPage(page);
        useCase.setParams(15);
        useCase.execute(new BaseSubscriber<ProductLabelModel>() {
            @Override
            public void onNext(ProductLabelModel productLabelModel) {
                super.onNext(productLabelModel);
                // The list is updated before the banner; both read from the same result.
                initData(productLabelModel.list);
                initBanner(productLabelModel.banners);
            }
        });
    }

    private void initData(List<ProductLabel> productLabels) {
        // A null or empty later page leaves the shown products untouched; an empty page 1 empties
        // them and shows the empty view.
        if (page == 1 || !DataUtils.isEmpty(productLabels)) {
            if (page == 1) {
                products.clear();
                if (DataUtils.isEmpty(productLabels)) {
                    wrapper.setEmptyView(ViewUtils.getNoneView(activity, "还没有商品哦~", R.mipmap.img_collect), recyclerView);
                }
            }
            if (!DataUtils.isEmpty(productLabels)) {
                // Page 1 with 15 labels shows 15; page 2 with 15 more appends them for 30.
                products.addAll(productLabels);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecomendAdapter((BaseCompatActivity) getActivity(), products);
        // Must come before the adapter builds any item, since each RecommendItem gets talkId when
        // it is created.
        adapter.setTalkId(talkId);
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        // The banner header sits above the product rows; initBanner removes it again when a result
        // has no banners.
        wrapper.setHeaderView(getHeaderView());
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        // The pager adapter is built on shopBannerList, which initBanner refills before calling
        // notifyDataSetChanged.
        shopBannerPagerAdapter = new ShopBannerPagerAdapter(getChildFragmentManager(), shopBannerList);
        viewPager.setAdapter(shopBannerPagerAdapter);
        mIndicator.setViewPager(viewPager);
    }

    private void initBanner(List<Showcase> shopBanners) {
        // A result can arrive after the activity has gone or started finishing; the banner is then
        // left alone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        shopBannerList.clear();
        if (!DataUtils.isEmpty(shopBanners)) {
            Showcase banner = shopBanners.get(0);
            // The pager height is scaled from the first banner's photo width and height, so every
            // banner is shown at that size.
            ViewUtils.setViewScaleHeight(activity, viewPager, banner.photo_width, banner.photo_height);
            shopBannerList.addAll(shopBanners);
            shopBannerPagerAdapter.notifyDataSetChanged();
            // A single banner gets no indicator and no auto-scroll; two or more restart the loop
            // from page 0.
            if (shopBannerPagerAdapter.getCount() < 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
                currentIndex = 0;
                // Removing any pending run before posting keeps one loop going; otherwise each
                // refresh would start another loop and the pages would advance faster.
                handler.removeCallbacks(mRunnable);
                handler.post(mRunnable);
            }
        } else {
            wrapper.removeHeaderView();
        }
    }

    // Auto-scrolls the banner every 5 seconds, wrapping back to the first page
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // With 3 banners, runs show pages 0, 1 and 2, then, since 2 + 1 >= 3, page 0 again;
            // the first run comes at once from initBanner. The wrap test reads the pager's current
            // page, so after a manual swipe to the last page the next run goes to page 0. When the
            // count falls to 1 or 0 the runnable stops posting itself.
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

    /**
     * Keeps its own activity and talkId, separate from the fragment's fields of the same names.
     */
    public class RecomendAdapter extends CommonRcvAdapter<ProductLabel> {
        private BaseCompatActivity activity;
        private int                talkId;

        public RecomendAdapter(BaseCompatActivity activity, @Nullable List<ProductLabel> data) {
            super(data);
            this.activity = activity;
        }

        public void setTalkId(int talkId) {
            this.talkId = talkId;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            // Every row uses the same item type and gets the talkId held when the row is created.
            RecommendItem recommendItem = new RecommendItem(activity);
            recommendItem.setTalkId(talkId);
            return recommendItem;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending banner run so the loop does not post again after the fragment is
        // destroyed.
        handler.removeCallbacks(mRunnable);
    }
}
