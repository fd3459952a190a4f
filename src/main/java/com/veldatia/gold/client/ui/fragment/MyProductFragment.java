/*
 * Lists custom products in a paged RecyclerView with pull-to-refresh, load-more on scroll and a
 * button that opens CustomProductActivity through the router. page is the shared cursor:
 * pull-to-refresh and UpdateCustomProductEvent reset it to 1, scrolling to the end increments it,
 * and loadData passes it to the use case. handleData then replaces the list for page 1 or appends
 * to it for later pages, and notifies the adapter in both cases. onActivityCreated injects, runs
 * initView and then loads, in that order, because loadData needs the use case and handleData needs
 * the adapter and wrapper.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.event.UpdateCustomProductEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.model.CustomProductList;
import com.veldatia.gold.client.ui.adapter.CustomProductItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.CustomProductsUseCase;
import com.chenenyu.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProductFragment extends BaseFragment {

    /**
     * Backing list shared with the adapter; handleData changes it in place so notifyDataSetChanged
     * picks up the change.
     */
    private List<CustomProduct> customProducts = new ArrayList<>();
    @BindView(R.id.rv_main)
    RecyclerView           rvMain;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Inject
    CustomProductsUseCase customProductsUseCase;

    private RcvAdapterWrapper      wrapper;
    private CustomProductListAdapter adapter;
    private CustomProductList customProductList;
    /**
     * Page numbers start at 1; for example, after two load-more scrolls the value is 3, and a
     * refresh sets it back to 1.
     */
    private                        int page = 1;

    public static MyProductFragment newInstance() {
        return new MyProductFragment();
    }

    @OnClick(R.id.fab_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_button:
                Router.build("activity://CustomProductActivity").go(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_product, container, false);
        ButterKnife.bind(this, view);
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(UserComponent.class).inject(this);

        initView();

        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCustomProductEvent(UpdateCustomProductEvent event) {
        page = 1;
        loadData();
    }

    private void loadData() {
        // The refresh spinner is cleared as soon as a request starts, not when the result arrives.
        swipeRefresh.setRefreshing(false);
        // setPage comes before execute so that the request uses the current page.
        customProductsUseCase.setPage(page);
        customProductsUseCase.execute(new BaseSubscriber<CustomProductList>() {
            @Override
            public void onNext(CustomProductList productList) {
                super.onNext(productList);
                customProductList = productList;
                handleData();
            }
        });
    }

    private void handleData() {
        if (customProductList != null) {
            // Page 1 replaces the list: old rows are dropped, and an empty result installs the
            // none-found view on the wrapper. Later pages only append, so an empty later page
            // leaves the list as it was.
            if (page == 1) {
                customProducts.clear();
                if (DataUtils.isEmpty(customProductList.products)) {
                    wrapper.setEmptyView(ViewUtils.getListNoneView(activity, getString(R.string.list_service_none_title),
                            getString(R.string.list_service_none_subtitle)), rvMain);
                }
            }
            if (!DataUtils.isEmpty(customProductList.products)) {
                customProducts.addAll(customProductList.products);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvMain.setLayoutManager(layoutManager);
        // The plain adapter is set first and then replaced by the wrapper, which shows the empty
        // view; change notifications still go to the inner adapter.
        adapter = new CustomProductListAdapter(customProducts);
        rvMain.setAdapter(adapter);
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        rvMain.setAdapter(wrapper);
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request, so from page 1 the next call fetches
                // page 2.
                page++;
                loadData();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes handleData clear the old rows before adding the
                // new ones.
                page = 1;
                loadData();
            }
        });
    }

    public class CustomProductListAdapter extends CommonRcvAdapter<CustomProduct> {

        public CustomProductListAdapter(@Nullable List<CustomProduct> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            // Every row uses the same CustomProductItem whatever the object, and the cast requires
            // the host activity to be a BaseCompatActivity.
            return new CustomProductItem((BaseCompatActivity) activity);
        }
    }
}
