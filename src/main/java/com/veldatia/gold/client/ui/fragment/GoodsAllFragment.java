package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.veldatia.gold.client.event.FavoriteEvent;
import com.veldatia.gold.client.event.PositionEvent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.GoodsAdapter;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.AllGoodsUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.RcvAdapterWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsAllFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private boolean isFavorite;
    private boolean isFromCustom = false;
    private int page = 1;
    private int position;
    private GoodsAdapter adapter;
    private RcvAdapterWrapper wrapper;
    private List<Product> products = new ArrayList<>();

    @Inject
    AllGoodsUseCase useCase;
    private GoodsList goodsList;

    public static GoodsAllFragment newInstance(boolean isFromCustom, boolean isFavorite) {
        GoodsAllFragment fragment = new GoodsAllFragment();
        // In the arguments, so an instance the system recreates keeps them.
        Bundle args = new Bundle();
        args.putBoolean("is_form_custom", isFromCustom);
        args.putBoolean("is_favorite", isFavorite);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_all, container, false);
        ButterKnife.bind(this, view);
        isFromCustom = getArguments().getBoolean("is_form_custom");
        isFavorite = getArguments().getBoolean("is_favorite");
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        initView();
        getData();
    }

    private void getData() {
        swipeRefresh.setRefreshing(false);
        useCase.setPage(page);
        useCase.setFavorite(isFavorite);
        useCase.setFromCustom(isFromCustom);
        useCase.execute(new BaseFragment.BaseSubscriber<GoodsList>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(GoodsList goodsList) {
                super.onNext(goodsList);
                GoodsAllFragment.this.goodsList = goodsList;
                handleData();
            }
        });
    }

    private void handleData() {
        if (goodsList != null) {
            if (page == 1) {
                products.clear();
                if (DataUtils.isEmpty(goodsList.products)) {
                    wrapper.setEmptyView(
                            ViewUtils.getNoneView(activity, "还没有商品哦~", R.mipmap.img_collect),
                            recyclerView);
                }
            }
            if (!DataUtils.isEmpty(goodsList.products)) {
                products.addAll(goodsList.products);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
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
        adapter = new GoodsAdapter((BaseCompatActivity) getActivity(), products);
        adapter.setIsFromCustom(isFromCustom);
        wrapper = new RcvAdapterWrapper(adapter, layoutManager);
        recyclerView.setAdapter(wrapper);

        recyclerView.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavoriteEvent event) {
        if (isFavorite) {
            page = 1;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent event) {
        position = event.getPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFavorite) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
