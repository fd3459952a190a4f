/*
 * Shows a paged list of ConsumerCost items for one consumer, with the total passed in by the
 * caller shown above it. The consumer id and total arrive as intent extras. getData sends
 * consumerId and the current page to getCostUseCase and merges the response into lists, the list
 * the adapter shows. Pull-to-refresh sets page back to 1 and scrolling to the end increments it,
 * so page 1 replaces the rows and later pages append to them.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ConsumerCost;
import com.veldatia.gold.client.ui.adapter.CostItem;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.GetCostUseUse;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

@Route("activity://ConsumerCostActivity")
public class ConsumerCostActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.none_tv)
    TextView noneTv;

    @Inject
    GetCostUseUse getCostUseCase;

    /**
     * Intent extra keys: the consumer id as an int and the total as a string.
     */
    public static final String KEY_CONSUMER_ID = "KEY_CONSUMER_ID";
    public static final String KEY_ALL = "KEY_ALL";
    private int consumerId;
    private String costAll;

    private CostAdapter adapter;

    /**
     * One-based; it is changed before getData runs and is not rolled back when a request returns
     * no items, so the next load-more asks for the page after that.
     */
    private int page = 1;

    /**
     * The adapter holds this same list, so it is only cleared and appended to, then
     * notifyDataSetChanged is called.
     */
    private List<ConsumerCost.ItemsEntity> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_cost);
        ButterKnife.bind(this);
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        // A missing id extra gives 0, which is still sent as the user id.
        consumerId = getIntent().getIntExtra(KEY_CONSUMER_ID, 0);

        costAll = getIntent().getStringExtra(KEY_ALL);
        initView();

        getData();
    }

    private void initView() {
        // The total is shown exactly as passed, with only a currency sign in front.
        tvTotal.setText("￥" + costAll);

        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvMain.setLayoutManager(layoutManager);
        adapter = new CostAdapter(lists);
        rvMain.setAdapter(adapter);
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                getData();
            }
        });
    }


    private void getData() {
        // The refresh spinner is stopped as soon as a request starts, not when its result arrives.
        swipeRefresh.setRefreshing(false);
        getCostUseCase.setUserId(consumerId);
        getCostUseCase.setPage(page);
        // The response is handled as the page it asked for, even when page has moved on since.
        final int requestPage = page;
        getCostUseCase.execute(new BaseSubscriber<ConsumerCost>() {
            @Override
            public void onNext(ConsumerCost consumerCost) {
                super.onNext(consumerCost);
                // Worked cases: page 1 with 3 items clears lists, adds the 3 and hides noneTv;
                // page 2 with 3 items appends them after; page 1 with no items shows noneTv but
                // leaves lists unchanged; a later empty page changes nothing.
                if (consumerCost.items != null && consumerCost.items.size() > 0) {
                    if (requestPage == 1) {
                        lists.clear();
                    }
                    lists.addAll(consumerCost.items);
                    adapter.notifyDataSetChanged();
                    if (requestPage == 1) {
                        noneTv.setVisibility(View.GONE);
                    }
                } else {
                    if (requestPage == 1) {
                        noneTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    public class CostAdapter extends CommonRcvAdapter<ConsumerCost.ItemsEntity> {

        public CostAdapter(@Nullable List<ConsumerCost.ItemsEntity> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // A new CostItem for each item view, with the type argument ignored.
            return new CostItem();
        }
    }
}
