/*
 * Paged list of money detail entries: pull-to-refresh reloads from page 1, and scrolling to the
 * end asks for the next page. Both go through getData, which sets the page on the injected
 * MoneyDetailUseCase and runs it. Results go into the lists field, which DetailListAdapter wraps
 * directly, so adding to it and calling notifyDataSetChanged makes rows appear. A first page with
 * no items shows the none text instead.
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
import com.veldatia.gold.client.model.MoneyDetail;
import com.veldatia.gold.client.ui.adapter.MoneyDetaiItem;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.MoneyDetailUseCase;
import com.chenenyu.router.annotation.Route;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

@Route("activity://MoneyDetailActivity")
public class MoneyDetailActivity extends BaseToolBarActivity {


    @Inject
    MoneyDetailUseCase useCase;

    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.none_tv)
    TextView noneTv;

    private DetailListAdapter adapter;

    /**
     * Backing list shared with the adapter; it is changed only in the use-case callback.
     */
    private List<MoneyDetail.ItemsEntity> lists = new ArrayList<>();
    /**
     * Page numbers start at 1; page 1 replaces the list and later pages append to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);

        ButterKnife.bind(this);

        DaggerUserComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);

        // Sends an analytics event each time the screen is created.
        MobclickAgent.onEvent(this, "me_viewIncomeDetail");

        adapter = new DetailListAdapter(lists);

        initView();
        getData();
    }

    private void initView() {

        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reset to the first page, so the next non-empty result clears the list before
                // adding.
                page = 1;
                getData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);

        rvMain.setLayoutManager(layoutManager);
        adapter = new DetailListAdapter(lists);
        rvMain.setAdapter(adapter);
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. after pages 1 and 2 are loaded the next
                // scroll asks for page 3, whether or not page 2 had items.
                page++;
                getData();
            }
        });
    }


    private void getData() {

        // The refresh spinner is hidden as soon as a request starts, not when it ends.
        swipeRefresh.setRefreshing(false);

        useCase.setPage(page);
        // The response is handled as the page it asked for, even when page has moved on since.
        final int requestPage = page;

        useCase.execute(new BaseCompatActivity.BaseSubscriber<MoneyDetail>() {

            @Override
            public void onNext(MoneyDetail moneyDetail) {
                super.onNext(moneyDetail);
                // Example: a page of 5 items where one has item_type 3 adds 4 rows; a page 1
                // result replaces the old rows with those 4.
                if (moneyDetail.items != null && moneyDetail.items.size() > 0) {
                    if (requestPage == 1) {
                        lists.clear();
                    }
                    // Items of type 3 are not listed
                    for (MoneyDetail.ItemsEntity ie : moneyDetail.items) {
                        if (ie.item_type != 3) {
                            lists.add(ie);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    noneTv.setVisibility(View.GONE);
                } else if (requestPage == 1) {
                    noneTv.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public class DetailListAdapter extends CommonRcvAdapter<MoneyDetail.ItemsEntity> {

        public DetailListAdapter(@Nullable List<MoneyDetail.ItemsEntity> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // The view type is ignored, so every row uses the same MoneyDetaiItem layout.
            return new MoneyDetaiItem(activity);
        }
    }
}
