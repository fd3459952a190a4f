/*
 * Lists food categories in a scrolling list that loads one page at a time. onCreate requests the
 * first page. Each scroll to the end raises mPage and requests the next page, and its records are
 * appended to mDataList, which the adapter displays. The operate flag from the intent is handed to
 * every row item, and the search bar opens the food search screen.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.FoodCategory;
import com.veldatia.gold.client.model.FoodCategoryModel;
import com.veldatia.gold.client.ui.adapter.FoodCategoryItem;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.FoodCategoryUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * Reachable under two router paths, the internal activity path and the bohegold one.
 */
@Route({"activity://FoodCategoryActivity", "bohegold://food/rank"})
public class FoodCategoryActivity extends BaseToolBarActivity {

    public static final String KEY_FOOD_CATEGORY = "food_category";//饮食分类
    public static final String KEY_FLAG_SELECT = "operate_flag_select";//选择
    public static final String KEY_FLAG_SHARE = "operate_flag_share";//分享
    public static final String KEY_FLAG = "operate_flag";
    public static final int KEY_REQUEST_CODE = 0x61;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @Inject
    FoodCategoryUseCase useCase;

    private List<FoodCategory> mDataList = new ArrayList<>();
    private FoodCategoryAdapter mAdapter;
    // The operate flag from the intent, passed unchanged to each row; it is null when the extra is
    // missing.
    private String mFlag;

    // One-based page number that the scroll listener and handleData share.
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_category);
        ButterKnife.bind(this);
        initInject();

        // Read before handleView, so rows the adapter creates later see it.
        mFlag = getIntent().getStringExtra(KEY_FLAG);
        handleView();
        handleData();
    }

    @OnClick(R.id.ll_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Router.build("activity://SearchFoodActivity").go(activity);
                break;
        }
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void handleView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before handleData runs, because onNext notifies it.
        mAdapter = new FoodCategoryAdapter(mDataList);
        rvContent.setAdapter(mAdapter);
        rvContent.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                handleData();
            }
        });
    }

    private void handleData() {
        useCase.setPage(mPage);
        useCase.execute(new BaseSubscriber<FoodCategoryModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed next page is asked for again on the next scroll to the end.
                if (mPage > 1) {
                    mPage--;
                }
            }

            @Override
            public void onNext(FoodCategoryModel model) {
                super.onNext(model);
                // An empty or missing page shows a toast and leaves mPage raised, so the next
                // scroll to the end asks for the page after it.
                if (model.records != null && model.records.size() > 0) {
                    mDataList.addAll(model.records);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("没有了");
                }
            }
        });
    }

    class FoodCategoryAdapter extends CommonRcvAdapter<FoodCategory> {

        public FoodCategoryAdapter(@Nullable List<FoodCategory> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every row uses the same item type; the type argument is ignored.
            return new FoodCategoryItem(activity, mFlag);
        }
    }
}
