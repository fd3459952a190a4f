/*
 * Shows a paged list of orders for the type string given to newInstance. A swipe refresh or an
 * OrderListEvent reloads it from the first page, and scrolling to the end appends the next page.
 * onAttach reads the type, onCreate registers with the EventBus, and onActivityCreated injects
 * listUseCase and builds the views; loadData can only run after that, since it needs both. Every
 * load goes through loadData, which sends type and page to the use case and merges the result into
 * list, the list handed to the adapter. OrderListAdapter chooses an item for each order from its
 * type string.
 */
package com.veldatia.gold.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.OrderListEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.Order;
import com.veldatia.gold.client.model.OrderList;
import com.veldatia.gold.client.ui.adapter.ProductOrderItem;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.OrderListUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the order type and onAttach reads it back.
     */
    public static String            KEY_STATE_TYPE = "key_state_type";
    @Inject
    OrderListUseCase listUseCase;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rv_main)
    RecyclerView       rvMain;
    @BindView(R.id.rl_cart_hint)
    RelativeLayout     noneTv;
    private String type;
    /**
     * One-based page number sent with the next request; refresh and OrderListEvent set it back to
     * 1, and load-more raises it before loading.
     */
    private int         page = 1;
    private OrderListAdapter adapter;
    /**
     * Handed to the adapter in initView; loadData clears or extends it and then calls
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<Order> list = new ArrayList<>();

    public static OrderListFragment newInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_STATE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the fragment to have been created through newInstance, since getArguments()
        // returns null when no arguments were set.
        type = getArguments().getString(KEY_STATE_TYPE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, each OrderListEvent reloads
        // page 1.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before initView and any loadData call, because loadData uses
        // listUseCase.
        getComponent(UserComponent.class).inject(this);
        initView();
    }

    private void initView() {
        mRefreshView.setColorSchemeResources(R.color.chat_nav_bar);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Lets the layout manager hand its child views to the recycled pool when the RecyclerView
        // is detached from its window.
        layoutManager.setRecycleChildrenOnDetach(true);
        rvMain.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(list);
        rvMain.setAdapter(adapter);
        // Fires when the list is scrolled to its end; page is raised first so the request asks for
        // the next page, for example 2 after 1.
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        // The spinner stays on until onNext turns it off.
        mRefreshView.setRefreshing(true);
        listUseCase.setParams(type,page);
        listUseCase.execute(new BaseSubscriber<OrderList>(){
            @Override
            public void onNext(OrderList orderList) {
                super.onNext(orderList);
                mRefreshView.setRefreshing(false);
                // For a non-empty result, page 1 replaces the list (8 shown, 5 arrive, 5 remain)
                // and later pages append (20 shown plus 10 from page 3 gives 30), and the empty
                // hint is hidden. An empty or null result only acts on page 1, where it empties
                // the list and shows the hint; on later pages it changes nothing.
                if (orderList.orders != null && orderList.orders.size() > 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(orderList.orders);
                    adapter.notifyDataSetChanged();
                    noneTv.setVisibility(View.GONE);
                } else {
                    if (page == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        noneTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void initLoadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefreshView is null until ButterKnife binds the view, so a call made before
                // then does nothing when the 500 ms delay ends.
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(true);
                    loadData();
                }
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData can touch the views directly; restarts from page 1
     * like a swipe refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(OrderListEvent orderListEvent){
        page = 1;
        loadData();
    }

    /**
     * Maps each Order to an item through its type string; getItemType and createItem must use the
     * same two keys.
     */
    public class OrderListAdapter extends CommonRcvAdapter<Order> {
        public static final String ITEM_PRODUCT_ORDER = "ITEM_PRODUCT_ORDER";
        public static final String ITEM_CUSTOM_PRODUCT_ORDER = "ITEM_CUSTOM_PRODUCT_ORDER";

        public OrderListAdapter(@Nullable List<Order> data) {
            super(data);
        }

        @Override
        public Object getItemType(Order order){
            Object itemType;
            // An order whose type is neither value throws IllegalArgumentException while the list
            // is being laid out.
            switch (order.type) {
                case "ProductOrder":
                    itemType = ITEM_PRODUCT_ORDER;
                    break;
                case "CustomProductOrder":
                    itemType = ITEM_CUSTOM_PRODUCT_ORDER;
                    break;
                default:
                    throw new IllegalArgumentException("不合法的type");
            }
            return itemType;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type){
            AdapterItem item;
            // Both keys build a ProductOrderItem, and the cast requires the host activity to be a
            // BaseCompatActivity.
            switch ((String)type) {
                case ITEM_PRODUCT_ORDER:
                    item = new ProductOrderItem((BaseCompatActivity) activity);
                    break;
                case ITEM_CUSTOM_PRODUCT_ORDER:
                    item = new ProductOrderItem((BaseCompatActivity) activity);
                    break;
                default:
                    throw new IllegalArgumentException("不合法的type");
            }
            return item;
        }
    }
}
