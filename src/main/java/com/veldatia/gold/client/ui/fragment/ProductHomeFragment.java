/*
 * Shows the product home screen: a vertical list of products under a header that holds a
 * three-column grid of tags, both filled from one use-case result. The isFromCustom flag from
 * newInstance is read in onCreateView, then passed to the use case before each request and to
 * every tag and product item the adapters create. onActivityCreated injects useCase, then
 * initRecyclerView builds the adapters and the header, and only then does getData run, because
 * initData needs tagAdapter, adapter and wrapper to exist. Each result replaces both lists in
 * full; there is no paging, and a swipe refresh repeats the same request.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.ProductHome;
import com.veldatia.gold.client.model.ProductHomeModel;
import com.veldatia.gold.client.model.ProductHomeTag;
import com.veldatia.gold.client.ui.adapter.ProductHomeItem;
import com.veldatia.gold.client.ui.adapter.ProductHomeTagItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.domain.interactor.ProductHomeUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

public class ProductHomeFragment extends BaseFragment {

    @Inject
    ProductHomeUseCase            useCase;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout            swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView                  recyclerView;
    private   ProductHomeAdapter  adapter;
    private   ProductTagAdapter   tagAdapter;
    private   RcvAdapterWrapper   wrapper;
    RecyclerView tagRecyclerView;
    /**
     * productHomes and tags are the lists handed to the two adapters; initData rewrites them in
     * place and then notifies.
     */
    private   List<ProductHome>   productHomes = new ArrayList<>();
    private   List<ProductHomeTag> tags        = new ArrayList<>();
    private boolean isFromCustom = false;

    public static ProductHomeFragment newInstance(boolean isFromCustom) {
        ProductHomeFragment fragment = new ProductHomeFragment();
        // In the arguments, so an instance the system recreates keeps it.
        Bundle args = new Bundle();
        args.putBoolean("is_from_custom", isFromCustom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_all, container, false);
        ButterKnife.bind(this, view);
        // Read in onCreateView, which still comes before onActivityCreated, the first place the
        // flag is used.
        isFromCustom = getArguments().getBoolean("is_from_custom");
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
        View convertView = LayoutInflater.from(activity)
                .inflate(R.layout.header_product_home, null);
        // tagRecyclerView is only set once the header is built, so it is null before
        // initRecyclerView.
        tagRecyclerView = (RecyclerView) convertView.findViewById(R.id.gv);
        // Three tags per row, so 7 tags fill two full rows and one cell of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        tagRecyclerView.setLayoutManager(layoutManager);
        // tagAdapter is created here, during header construction; initData calls
        // notifyDataSetChanged on it, so this must run before the first result arrives.
        tagAdapter = new ProductTagAdapter(tags);
        tagRecyclerView.setAdapter(tagAdapter);
        return convertView;
    }

    private void getData() {
        // The swipe spinner is hidden as soon as the request starts, not when it finishes.
        swipeRefresh.setRefreshing(false);
        useCase.setFromCustom(isFromCustom);
        useCase.execute(new BaseSubscriber<ProductHomeModel>() {
            @Override
            public void onNext(ProductHomeModel productHomeModel) {
                super.onNext(productHomeModel);
                // A null model leaves the current tags and products on screen.
                if (productHomeModel != null) {
                    initData(productHomeModel.tags, productHomeModel.data);
                }
            }
        });
    }

    private void initData(List<ProductHomeTag> tagList, List<ProductHome> productHomeList) {
        tags.clear();
        if (!DataUtils.isEmpty(tagList)) {
            tags.addAll(tagList);
        }
        tagAdapter.notifyDataSetChanged();
        productHomes.clear();
        if (!DataUtils.isEmpty(productHomeList)) {
            productHomes.addAll(productHomeList);
        } else {
            wrapper.setEmptyView(ViewUtils.getNoneView(activity, "还没有商品哦~", R.mipmap.img_collect), recyclerView);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        swipeRefresh.setColorSchemeResources(R.color.chat_nav_bar);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductHomeAdapter(productHomes);
        // The wrapper puts the tag header above the product rows and is what the RecyclerView
        // shows; adapter supplies only the product rows.
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        wrapper.setHeaderView(getHeaderView());
        recyclerView.setAdapter(wrapper);
    }

    public class ProductTagAdapter extends CommonRcvAdapter<ProductHomeTag> {

        public ProductTagAdapter(@Nullable List<ProductHomeTag> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            // Every tag cell uses the same item type, since the type argument is ignored, and each
            // reads isFromCustom when it is created.
            return new ProductHomeTagItem(activity).setFromCustom(isFromCustom);
        }
    }

    public class ProductHomeAdapter extends CommonRcvAdapter<ProductHome> {
        public ProductHomeAdapter(@Nullable List<ProductHome> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            // Every product row uses the same item type and gets isFromCustom as it stands when
            // the row is created.
            return new ProductHomeItem(activity).setFromCustom(isFromCustom);
        }
    }
}
