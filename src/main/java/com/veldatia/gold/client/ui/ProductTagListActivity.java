/*
 * Shows a paged vertical list of products found by searching the name of a home tag passed in the
 * intent as "product_home_tag", together with an "is_from_custom" flag that goes both to the
 * adapter and to the search use case. onCreate injects the use case, reads the intent, builds the
 * list and then loads page 1. Pull-to-refresh resets page to 1, and scrolling to the end raises
 * it; both paths go through searchTags. Each accepted response is stored in goodsList, and
 * handleData merges it into the shared products list. The page field, shared by every path,
 * decides whether a result replaces the list or extends it.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.GoodsAdapter;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductHomeTag;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.RcvAdapterWrapper;

@Route("activity://ProductTagListActivity")
public class ProductTagListActivity extends BaseToolBarActivity implements HasComponent<UserComponent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Inject
    SearchProductTagsUseCase searchProductTagsUseCase;

    /**
     * Page to request next. A value of 1 makes the next accepted result replace the list, and
     * higher values append to it. Load-more raises it before sending the request.
     */
    int page = 1;
    RcvAdapterWrapper wrapper;
    private List<Product> products = new ArrayList<>();
    /**
     * Kept after injection so getComponent can hand it out; it stays null until initInject runs in
     * onCreate.
     */
    private UserComponent userComponent;
    private ProductHomeTag productHomeTag;
    /**
     * Last accepted response, null until the first one arrives; its total_pages bounds load-more.
     */
    private GoodsList goodsList;
    private GoodsAdapter adapter;
    private boolean isFromCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_tag_list);
        ButterKnife.bind(this);
        initInject();
        // This must run before initRecyclerView, because the adapter reads isFromCustom when it is
        // built.
        handleIntent();
        initRecyclerView();
        // Without a tag nothing loads on create. searchTags repeats the check because refresh and
        // load-more can also call it.
        if (null != productHomeTag) {
            page = 1;
            searchTags();
        }
    }

    private void initInject() {
        // Builds the component from the base activity's application component and activity module,
        // then injects searchProductTagsUseCase, which must be set before any searchTags call.
        userComponent = DaggerUserComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    private void handleIntent() {
        productHomeTag = getIntent().getParcelableExtra("product_home_tag");
        isFromCustom = getIntent().getBooleanExtra("is_from_custom", false);
        // The toolbar title is left unchanged when the tag is missing or its name is empty.
        if (null != productHomeTag && !TextUtils.isEmpty(productHomeTag.name)) {
            setToolbarTitle(productHomeTag.name);
        }
    }

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchTags();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter and the wrapper both sit over the same products list, so handleData only has
        // to change that list and notify.
        adapter = new GoodsAdapter(this, products);
        adapter.setIsFromCustom(isFromCustom);
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is raised before the bound check. With total_pages 3 and page at 3, a
                // scroll makes page 4, 4 > 3, and no request is sent. Before any response,
                // goodsList is null and the request always goes out.
                page++;
                if (null != goodsList) {
                    if (page <= goodsList.total_pages) {
                        searchTags();
                    }
                } else {
                    searchTags();
                }
            }
        });

    }

    private void searchTags() {
        // With nothing to search, the spinner is stopped and no request is made.
        if (null == productHomeTag || TextUtils.isEmpty(productHomeTag.name)) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // The spinner is stopped when the request is sent, not when it returns.
        swipeRefresh.setRefreshing(false);
        searchProductTagsUseCase.setPage(page);
        searchProductTagsUseCase.setSearchStr(productHomeTag.name);
        searchProductTagsUseCase.setFromCustom(isFromCustom);
        // Captured at send time so onNext can compare it with the page current on arrival.
        // Example: page 2 is requested, then a refresh sets page to 1, then the page 2 result
        // arrives; requestPage 2 > 1 and page == 1, so it is dropped.
        final int requestPage = page;
        searchProductTagsUseCase.execute(new BaseCompatActivity.BaseSubscriber<GoodsList>() {
            @Override
            public void onNext(GoodsList newgoodsList) {
                super.onNext(newgoodsList);
                // A later page that arrives after a refresh went back to page 1 belongs to the old
                // list.
                if (requestPage > 1 && page == 1) {
                    return;
                }
                goodsList = newgoodsList;
                handleData();
            }
        });
    }

    private void handleData() {
        if (null != goodsList) {
            // Only page 1 clears the list, and only an empty page 1 shows the "no products" view.
            if (page == 1) {
                products.clear();
                if (DataUtils.isEmpty(goodsList.products)) {
                    wrapper.setEmptyView(ViewUtils.getNoneView(activity, "抱歉，没有找到商品~", R.mipmap
                            .img_ineffectiveness), recyclerView);
                }
            }

            products.addAll(goodsList.products);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns null if called before onCreate has run initInject.
     */
    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
