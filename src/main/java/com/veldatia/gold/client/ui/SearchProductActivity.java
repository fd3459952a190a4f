/*
 * Shows a product search screen with a history panel, a grid of tags and a paged result list.
 * Typing sets the query, and a request starts from the keyboard search action, a tap on a history
 * entry or a tap on a tag. searchData and searchTags both feed handleData, which swaps the history
 * panel for the result list and appends products to the list shared with the adapter. The
 * isSearchTags flag, the page counter and the last response decide what pull-to-refresh and
 * scroll-to-end repeat. Injection must run before initTags, and the EventBus registration made in
 * onCreate is dropped in onDestroy.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.event.ProductTagEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.GoodsAdapter;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductTags;
import com.veldatia.gold.client.ui.adapter.ProductTagsAdapter;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.KeyBoardUtils;
import com.veldatia.gold.client.util.PrefUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.NoScrollGridView;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.ProductTagsUseCase;
import com.veldatia.gold.domain.interactor.SearchGoodUseCase;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kale.adapter.RcvAdapterWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity://SearchProductActivity")
public class SearchProductActivity extends BaseCompatActivity implements HasComponent<UserComponent> {

    @BindView(R.id.activity_search_goods)
    LinearLayout                activitySearchGoods;
    @BindView(R.id.toolbar)
    Toolbar                     toolbar;
    @BindView(R.id.et_search)
    EditText                    etSearch;
    @BindView(R.id.iv_clear)
    ImageView                   ivClear;
    @BindView(R.id.tv_cancel)
    TextView                    tvCancel;
    @BindView(R.id.tv_count)
    TextView                    tvCount;
    @BindView(R.id.ll_history)
    LinearLayout                llHistory;
    @BindView(R.id.ll_history_content)
    LinearLayout                llHistoryContent;
    @BindView(R.id.sv_search)
    ScrollView                  svSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout                llSearchResult;
    @BindView(R.id.gv_tags)
    NoScrollGridView            gvTags;
    @BindView(R.id.recycler_view)
    RecyclerView                recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Built in initInject, so getComponent returns null before that.
     */
    private UserComponent userComponent;

    @Inject
    SearchGoodUseCase           useCase;
    /**
     * Holds the last non-empty trimmed text from the watcher. Clearing the box keeps the old
     * value: typing "tea" and then deleting it leaves query as "tea".
     */
    private String              query;
    /**
     * Reused across requests, so each call overwrites q and page instead of building a new map.
     */
    private Map<String, String> queryMap         = new HashMap<>();
    /**
     * One-based page of the current search. Each new search or refresh resets it to 1, and
     * load-more increments it.
     */
    private int                 page             = 1;
    /**
     * Same list object the GoodsAdapter is built with, so it is edited in place and followed by
     * notifyDataSetChanged.
     */
    private List<Product>       products         = new ArrayList<>();
    private List<String>        historyList      = new ArrayList<>();
    private List<String>        tagsList         = new ArrayList<>();
    /**
     * Last response from either search. Its total_pages bounds load-more, and null means no
     * response has arrived yet.
     */
    private GoodsList           goodsList;
    /**
     * Built on tagsList itself, so with fewer than 8 tags the grid shows the live list without a
     * setData call.
     */
    private ProductTagsAdapter  tagsAdapter      = new ProductTagsAdapter(tagsList);
    private boolean             showAllTags      = false;
    private boolean             isSearch;
    /**
     * Chooses what refresh and load-more repeat: a tag search when true, a text search when false.
     */
    private boolean             isSearchTags     = false;
    private String              tagSearchStr;
    private boolean             isFromCustom;
    private GoodsAdapter adapter;
    private RcvAdapterWrapper wrapper;
    @Inject
    SearchProductTagsUseCase searchProductTagsUseCase;
    @Inject
    ProductTagsUseCase tagsUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Defaults to false. The flag is passed to the adapter and to both searches.
        isFromCustom = getIntent().getBooleanExtra("is_from_custom", false);
        // Must come before initTags, which calls the injected tagsUseCase.
        initInject();
        initView();
        initTags();
        loadSearchHistory();
    }

    private void initInject() {
        this.userComponent = DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build();
        userComponent.inject(this);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etSearch.addTextChangedListener(new SearchTextWatcher());
        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so handleData clears the list before adding the new
                // results.
                page = 1;
                if (isSearchTags) {
                    searchTags();
                } else {
                    searchData();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(this, products);
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        adapter.setIsFromCustom(isFromCustom);
        recyclerView.setAdapter(wrapper);
        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the check. With total_pages 3 and page 3 loaded,
                // the next scroll makes page 4 and sends no request. With goodsList still null,
                // the request is sent.
                page++;
                if (goodsList == null || page <= goodsList.total_pages) {
                    if (isSearchTags) {
                        searchTags();
                    } else {
                        searchData();
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // query is the trimmed text from the watcher, so a box holding only spaces
                    // counts as empty and shows a prompt instead of searching.
                    if (TextUtils.isEmpty(query)) {
                        ToastUtils.showToast("请先输入商品名称");
                    } else {
                        isSearchTags = false;
                        page = 1;
                        searchData();
                    }
                    // Only the search action is consumed; other editor actions return false and
                    // keep their default handling.
                    handled = true;
                }
                return handled;
            }
        });

    }

    private void initTags() {
        tagsUseCase.execute(new BaseSubscriber<ProductTags>() {
            @Override
            public void onNext(ProductTags productTags) {
                super.onNext(productTags);
                // An empty or missing tag list leaves the previous tags in place, but the grid is
                // still rebuilt.
                if (productTags != null && productTags.tags != null && productTags.tags.size() > 0) {
                    tagsList.clear();
                    tagsList.addAll(productTags.tags);
                }

                initTagsView();
            }
        });
    }

    private void initTagsView() {
        if (tagsList.size() > 0) {
            // Eight or more tags get a collapsible grid; fewer tags show the whole list with no
            // expand cell.
            if (tagsList.size() >= 8) {
                if (!showAllTags) {
                    // The collapsed view holds the first 7 tags plus the expand cell, which
                    // therefore sits at index 7, the index handleTagsEvent checks.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        list.add(tagsList.get(i));
                    }
                    list.add("查看全部");
                    tagsAdapter.setData(list);
                } else {
                    tagsList.remove("查看全部");
                    // The collapse cell is appended to tagsList itself, so with 12 tags it lands
                    // at index 12, the last index that handleTagsEvent tests.
                    tagsList.add("收起");
                    tagsAdapter.setData(tagsList);
                }
            }
            // The adapter is set again on every rebuild, so the grid picks up the current data
            // list.
            gvTags.setAdapter(tagsAdapter);
        }
    }

    /**
     * EventBus delivers this on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTagsEvent(ProductTagEvent event) {
        // Index 7 while collapsed is the "查看全部" cell. The last index while expanded is the "收起"
        // cell. Any other index, the last tag of a grid under 8 tags too, is a tag search.
        if (event.index == 7 && !showAllTags) {
            showAllTags = true;
            initTagsView();
        } else if (showAllTags && event.index == tagsList.size() - 1) {
            // The collapse cell must be removed before collapsing, or the next expand would append
            // a second one.
            if (tagsList.contains("收起")) {
                tagsList.remove("收起");
            }
            showAllTags = false;
            initTagsView();
        } else {
            tagSearchStr = event.text;
            isSearchTags = true;
            page = 1;
            searchTags();
        }
    }

    private void searchTags() {
        isSearchTags = true;
        // Stops the refresh spinner as soon as the request is sent, not when results arrive.
        swipeRefresh.setRefreshing(false);

        // The use case holds page, tag text and the custom flag as state, so all three are set
        // before each execute.
        searchProductTagsUseCase.setPage(page);
        searchProductTagsUseCase.setSearchStr(tagSearchStr);
        searchProductTagsUseCase.setFromCustom(isFromCustom);

        searchProductTagsUseCase.execute(new BaseSubscriber<GoodsList>() {
            @Override
            public void onNext(GoodsList newgoodsList) {
                super.onNext(newgoodsList);
                goodsList = newgoodsList;

                handleData();
            }
        });
    }

    private void searchData() {
        isSearchTags = false;
        swipeRefresh.setRefreshing(false);
        queryMap.put("q", query);
        queryMap.put("page", String.valueOf(page));
        // Once added, add_products stays in the reused map for every later request of this screen.
        if (isFromCustom) {
            queryMap.put("add_products", "1");
        }
        useCase.setParams(queryMap);
        useCase.execute(new BaseSubscriber<GoodsList>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(GoodsList newGoods) {
                super.onNext(newGoods);
                // The keyboard is closed only for text search results; tag searches leave it as it
                // is.
                KeyBoardUtils.closeKeyboard(activity, etSearch);

                goodsList = newGoods;
                llHistory.setVisibility(View.VISIBLE);

                handleData();
            }
        });

        // The history update runs right after execute is called, without waiting for a response.
        // Queries already in the list are skipped.
        if (!historyList.contains(query)) {
            PrefUtils.saveProductSearchHistory(query);
            // Keeps at most 6 entries, newest first. With 8 entries, indexes 7, 6 and 5 are
            // removed, leaving 5, and the new query at index 0 makes 6.
            if (historyList.size() >= 6) {
                for (int i = historyList.size() - 1; i >= 5; i--) {
                    historyList.remove(i);
                }
            }
            historyList.add(0, query);
            initHistory();
        }
    }

    private void loadSearchHistory() {
        String historyString = PrefUtils.getProductHistory();
        if (TextUtils.isEmpty(historyString)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            // Stored entries are separated by "##". The reverse puts the last stored entry at the
            // top of the panel.
            String[] strings = historyString.split("##");
            List<String> arrayList = Arrays.asList(strings);
            if (historyList != null) {
                historyList.clear();
                historyList.addAll(arrayList);
                Collections.reverse(historyList);
            }
            initHistory();
        }
    }

    private void initHistory() {
        if (historyList != null) {
            // Rows are rebuilt from scratch on every call, so the panel always mirrors
            // historyList.
            llHistoryContent.removeAllViews();
            for (int i = 0; i < historyList.size(); i++) {
                final String title = historyList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_title.setText(title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped entry becomes the query and runs a text search from page 1,
                        // with the cursor placed after the text.
                        query = title;
                        etSearch.setText(query);
                        etSearch.setSelection(query.length());
                        page = 1;
                        searchData();
                    }
                });
                llHistoryContent.addView(view);
            }
        }
    }

    private void handleData() {
        if (goodsList != null) {
            svSearch.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.VISIBLE);
            // Tag results show the tag text; text results show the total count from the response.
            if (isSearchTags)
                tvCount.setText("含\"" + tagSearchStr + "\"的搜索结果");
            else
                tvCount.setText("共" + goodsList.total_entries + "条搜索结果");

            // Only the first page clears the list and can set the empty view; later pages append
            // to the existing results.
            if (page == 1) {
                products.clear();
                if (DataUtils.isEmpty(goodsList.products)) {
                    wrapper.setEmptyView(ViewUtils.getNoneView(activity, "抱歉，没有找到商品~", R.mipmap.img_ineffectiveness),
                            recyclerView);
                }
            }

            products.addAll(goodsList.products);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_history, R.id.rl_search, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                showSearchLayout();
                break;
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.tv_cancel:
                // Cancel leaves the screen while the history panel is showing; from the result
                // list it returns to the panel instead.
                if (svSearch.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    dismissSearchLayout();
                }
                break;
            case R.id.tv_history:
                // The reload below reads the preferences again, so the panel reflects whatever
                // history remains stored.
                PrefUtils.clearProductSearchHistory();
                historyList.clear();
                loadSearchHistory();
                break;
        }
    }

    private void dismissSearchLayout() {
        // Emptying the box also runs the watcher's empty branch.
        clearSearch();
        KeyBoardUtils.closeKeyboard(activity, etSearch);
        isSearch = false;
        ivClear.setVisibility(View.GONE);
    }

    private void showSearchLayout() {
        tvCancel.setVisibility(View.VISIBLE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();
        // This flag lets the back key close search mode instead of the screen.
        isSearch = true;
        KeyBoardUtils.openKeyboard(activity, etSearch);
    }

    private void clearSearch() {
        etSearch.setText("");
        svSearch.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed();
        }
    }

    public boolean handleBack() {
        boolean result = false;
        // Returns true only while search mode is on, after closing it, so onBackPressed skips the
        // default finish.
        if (isSearch) {
            dismissSearchLayout();
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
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
            // Trimming keeps leading and trailing spaces out of the query.
            String text = s.toString().trim();
            // An empty box hides the clear icon and brings back the history panel, while query
            // keeps its last value.
            if (TextUtils.isEmpty(text)) {
                ivClear.setVisibility(View.GONE);
                svSearch.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                query = text;
            }
        }
    }
}
