/*
 * Shows the products recommended for one label in a two-column grid. The label id comes from the
 * EXTRA_LABEL_ID intent extra; -1, used when the extra is absent, turns loading off. Page 1 loads
 * on create. Refresh and a FavoriteEvent from EventBus reset page to 1, and scrolling to the end
 * raises it; all of these go through loadData. Its onNext replaces or extends productLabelList,
 * and its onError steps page back. EventBus registration in onCreate is undone in onDestroy, so no
 * events arrive after destruction.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.FavoriteEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.model.RecommendProductList;
import com.veldatia.gold.client.ui.adapter.ShopLabelItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.RecommendProductListUseCase;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity://RecommendProductActivity")
public class RecommendProductActivity extends BaseToolBarActivity {

    /**
     * Intent key under which callers pass the label id as an int.
     */
    public static final String EXTRA_LABEL_ID = "EXTRA_LABEL_ID";

    @Inject
    RecommendProductListUseCase recommendProductListUseCase;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Backing list of the grid adapter. Page 1 clears it and every page appends to it.
     */
    List<ProductLabel> productLabelList = new ArrayList<>();
    ShopLabelListAdapter shopLabelListAdapter;
    /**
     * -1 means no label was given, and loadData then does nothing.
     */
    private int labelId = -1;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_product);
        ButterKnife.bind(this);
        initInject();
        handleIntent();
        initRecyclerView();
        loadData();
        // Registered after the first load starts. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        shopLabelListAdapter = new ShopLabelListAdapter(productLabelList);
        recyclerView.setAdapter(shopLabelListAdapter);
        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is no upper bound here; a failed page is undone in onError.
                page++;
                loadData();
            }
        });
    }


    public class ShopLabelListAdapter extends CommonRcvAdapter<ProductLabel> {
        public ShopLabelListAdapter(@Nullable List<ProductLabel> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            // Ignores its argument and builds a new ShopLabelItem on each call.
            return new ShopLabelItem(activity);
        }
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void handleIntent() {
        labelId = getIntent().getIntExtra(EXTRA_LABEL_ID, -1);
    }

    private void loadData() {
        // With no label, it returns before touching the spinner or the use case.
        if (labelId == -1) {
            return;
        }
        // The spinner stops when the request is sent, not when it returns.
        swipeRefresh.setRefreshing(false);
        recommendProductListUseCase.setParams(labelId);
        recommendProductListUseCase.setPage(page);
        recommendProductListUseCase.execute(new BooheeBaseSubscriber<RecommendProductList>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed next page is asked for again on the next scroll to the end.
                if (page > 1) {
                    // Example: page 3 fails, page drops to 2, and the next load-more raises it
                    // back to 3. A failed page 1 leaves page at 1.
                    page--;
                }
            }

            @Override
            public void onNext(RecommendProductList recommendProductList) {
                super.onNext(recommendProductList);
                // Page 1 replaces the grid, an empty one too; an empty later page changes nothing.
                if (page == 1) {
                    productLabelList.clear();
                }
                if (!DataUtils.isEmpty(recommendProductList.products)) {
                    productLabelList.addAll(recommendProductList.products);
                }
                shopLabelListAdapter.notifyDataSetChanged();

            }
        });

    }


    /**
     * A favourite change reloads the grid from page 1. MAIN thread mode keeps the list and adapter
     * changes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
