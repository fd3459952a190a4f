/*
 * Shows a paged food search list with a sort picker, an ascending/descending toggle, a
 * healthy-only checkbox and a row of tag chips. Every filter lives in fragment fields, and any
 * change resets paging through clearData and then calls loadData, which hands all filters plus the
 * page number to the whole-search use case. Each response goes to refreshData, which replaces the
 * list on page 1 and appends on later pages, and then to refreshTags. Scrolling to the end while
 * idle requests the next page, up to page 10. Injection in onActivityCreated must come before
 * initView, which fires the first load.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.Food;
import com.veldatia.gold.client.model.FoodSortType;
import com.veldatia.gold.client.model.FoodSortTypeModel;
import com.veldatia.gold.client.model.FoodTag;
import com.veldatia.gold.client.model.FoodWholeSearchModel;
import com.veldatia.gold.client.ui.adapter.FoodSearchItem;
import com.veldatia.gold.client.util.PrefUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.FoodSortView;
import com.veldatia.gold.domain.interactor.FoodSortTypeUseCase;
import com.veldatia.gold.domain.interactor.FoodWholeSearchUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class SearchFoodFragment extends BaseFragment {
    /**
     * Code of the "common" sort entry that initSortType puts first; choosing it sends an empty
     * order field and shows the checkbox instead of the direction toggle.
     */
    public static final String DEFAULT_CODE = "changjian";
    public static final String DEFAULT_NAME = "常见";
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_ingredient)
    TextView     tvIngredient;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.rl_ingredient)
    RelativeLayout rlIngredient;
    @BindView(R.id.tb_food_sort)
    ToggleButton   sortBtn;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.lv_food_list)
    ListView      lvFoodList;
    @BindView(R.id.food_sort_view)
    FoodSortView  foodSortView;
    @BindView(R.id.tv_null)
    TextView      tvNull;
    @BindView(R.id.cb_select)
    CheckBox      cbRecommend;

    private FoodListAdapter mFoodListAdapter;

    /**
     * Next page to request; refreshData raises it only after a non-empty page arrives, so an empty
     * page ends scroll loading.
     */
    private int mPage = 1;
    /**
     * Last page requested by scrolling; compared with mPage, it stops the same page being
     * requested twice while a load is pending.
     */
    private int mCurrentPage = 1;
    /**
     * mLastIndex and mTotalCount come from onScroll; equal values mean the last row is on screen.
     */
    private int     mLastIndex    = 0;
    private int     mTotalCount   = 0;
    private List<Food> mResultList = new ArrayList<>();
    private String mQueryString = "";
    /**
     * Sort direction sent to the server, "asc" or "desc", driven by sortBtn.
     */
    private String mOrderASC    = "desc";
    private String mOrderBy     = "";
    private Handler mHandler    = new Handler();
    private String   mFoodTag      = "";
    private List<FoodSortType> types        = new ArrayList<>();
    /**
     * Healthy-only filter: "1" when cbRecommend is checked, empty otherwise.
     */
    private String mHealthLight = "";
    private String mType        = "";
    private String mMode        = "";

    @Inject
    FoodSortTypeUseCase    sortTypeUseCase;
    @Inject
    FoodWholeSearchUseCase wholeSearchUseCase;

    /**
     * Each factory sets filter fields directly on the new instance; they are read when initView
     * triggers the first load.
     */
    public static SearchFoodFragment newInstanceWithSearch(String queryString) {
        SearchFoodFragment fragment = new SearchFoodFragment();
        fragment.mQueryString = queryString;
        return fragment;
    }

    public static SearchFoodFragment newInstanceWithTag(String tag) {
        SearchFoodFragment fragment = new SearchFoodFragment();
        fragment.mFoodTag = tag;
        return fragment;
    }

    public static SearchFoodFragment newInstanceWithSearchMode(String mode, String type,
                                                               String queryString) {
        SearchFoodFragment fragment = new SearchFoodFragment();
        fragment.mMode = mode;
        fragment.mType = type;
        fragment.mQueryString = queryString;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_food, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first: initView ends with loadData, which uses wholeSearchUseCase.
        getComponent(UserComponent.class).inject(this);
        initView();
        initSortType();
    }

    @OnClick(R.id.rl_ingredient)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ingredient:
                // Toggles the sort panel, rotating the indicator to 180 degrees when opening and
                // back to 0 when closing; opening also hides the empty-result text.
                if (foodSortView.isShowing()) {
                    foodSortView.dismiss();
                    indicator.animate()
                            .rotation(0)
                            .setDuration(500)
                            .start();
                } else {
                    tvNull.setVisibility(View.GONE);
                    foodSortView.show();
                    indicator.animate()
                            .rotation(180)
                            .setDuration(500)
                            .start();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Entry point for a new query: paging and results are reset before page 1 is loaded, and the
     * other filters are kept.
     */
    public void searchFood(String queryString) {
        clearData();
        mQueryString = queryString;
        loadData();
    }

    private void initSortType() {
        sortTypeUseCase.execute(new BooheeBaseSubscriber<FoodSortTypeModel>() {
            @Override
            public void onNext(FoodSortTypeModel foodSortTypeModel) {
                super.onNext(foodSortTypeModel);
                // The default entry is inserted into the server's list itself, only when that list
                // has at least one type, and becomes the selected index 0.
                types = foodSortTypeModel.types;
                if (types != null && types.size() > 0) {
                    types.add(0, new FoodSortType(DEFAULT_CODE, DEFAULT_NAME, 99));
                    foodSortView.setTypeList(types);
                    foodSortView.setSelectIndex(0);
                }
            }
        });
    }

    private void initView() {
        lvFoodList.setOnScrollListener(onScrollListener);
        lvFoodList.setOnItemClickListener(onItemClickListener);
        foodSortView.setOnSortClickListener(new FoodSortView.OnSortClickListener() {
            @Override
            public void onSortItemClick(FoodSortType ingredient) {
                // mOrderBy takes the picked code, except that the common entry sends an empty
                // order, hides the direction toggle and shows the checkbox per mode; any other
                // sort clears the healthy filter and hides the checkbox.
                tvIngredient.setText(ingredient.name);
                mOrderBy = ingredient.code;
                if (ingredient.code.equals(DEFAULT_CODE)) {
                    mOrderBy = "";
                    sortBtn.setVisibility(View.GONE);
                    showCheckBox();
                } else {
                    mHealthLight = "";
                    // If the box was checked, unchecking it fires its listener, which reloads at
                    // once, before the delayed reload below.
                    cbRecommend.setChecked(false);
                    sortBtn.setVisibility(View.VISIBLE);
                    cbRecommend.setVisibility(View.GONE);
                }
                // The reload runs 500 ms later on the handler's thread, after paging and results
                // are cleared.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearData();
                        loadData();
                    }
                }, 500);
            }

            @Override
            public void onBottomClick() {
                indicator.animate()
                        .rotation(0)
                        .setDuration(500)
                        .start();
            }
        });
        sortBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flipping the direction restarts from page 1 with the new order.
                if (isChecked) {
                    mOrderASC = "asc";
                } else {
                    mOrderASC = "desc";
                }
                clearData();
                loadData();
            }
        });
        cbRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHealthLight = "1";
                } else {
                    mHealthLight = "";
                }
                // Changing the healthy filter closes an open sort panel and restarts from page 1.
                if (foodSortView.isShowing()) {
                    foodSortView.dismiss();
                }
                clearData();
                loadData();
            }
        });
        showCheckBox();
        loadData();
    }

    private void showCheckBox() {
        // In COMPARE_MODE the checkbox is INVISIBLE, so it keeps its layout space; otherwise it is
        // shown.
        if (!TextUtils.isEmpty(mMode) && mMode.equals("COMPARE_MODE")) {
            cbRecommend.setVisibility(View.INVISIBLE);
        } else {
            cbRecommend.setVisibility(View.VISIBLE);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In COMPARE_MODE a tap closes the host activity; in other modes this listener does
            // nothing.
            if (!TextUtils.isEmpty(mMode) && mMode.equals("COMPARE_MODE")) {
                getActivity().finish();
            }
        }
    };

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads the next page only when scrolling has stopped, the last row is visible, mPage
            // is at most 10, and mPage is newer than the last page requested. Example: page 1
            // arrives and mPage becomes 2 while mCurrentPage is 1, so reaching the bottom sets
            // mCurrentPage to 2 and requests page 2; until that page arrives both are 2 and no
            // further request is made.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                mTotalCount == mLastIndex && mPage <= 10 && mPage > mCurrentPage) {
                mCurrentPage = mPage;
                loadData();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Index one past the last visible row, so it equals totalItemCount when the final row
            // is on screen; e.g. 10 rows visible from row 5 of 15 gives 15.
            mLastIndex = firstVisibleItem + visibleItemCount;
            mTotalCount = totalItemCount;
        }
    };

    private void loadData() {
        tvNull.setVisibility(View.GONE);
        // All filters go to the use case on every load, and mPage picks the page, so callers reset
        // it through clearData before a fresh query.
        wholeSearchUseCase.setParam(mQueryString, mType, mMode, mFoodTag, mHealthLight, mPage, mOrderBy, mOrderASC);
        wholeSearchUseCase.execute(new BooheeBaseSubscriber<FoodWholeSearchModel>() {
            @Override
            public void onNext(FoodWholeSearchModel foodWholeSearchModel) {
                super.onNext(foodWholeSearchModel);
                try {
                    List<FoodTag> tags = foodWholeSearchModel.tags;
                    List<Food> foods = foodWholeSearchModel.items;
                    // The query is saved to search history on every response, including scroll
                    // loads and empty results.
                    PrefUtils.saveFoodSearchHistory(mQueryString);
                    // refreshData must run before refreshTags, which hides the tag row while
                    // mResultList is empty. Any exception thrown while applying the response is
                    // printed and dropped.
                    refreshData(foods);
                    refreshTags(tags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshTags(List<FoodTag> tagList) {
        // Tags show only when the response has tags and the list holds results; a new TagAdapter
        // is built each time, so the highlight follows the current mFoodTag.
        if (tagList == null || tagList.size() == 0 || mResultList.size() == 0) {
            rvTag.setVisibility(View.GONE);
        } else {
            rvTag.setVisibility(View.VISIBLE);
            rvTag.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTag.setLayoutManager(layoutManager);
            rvTag.setAdapter(new TagAdapter(tagList, mFoodTag));
        }
    }

    private void refreshData(List<Food> foodList) {
        // Page 1 replaces the list and builds a fresh adapter with the current sort index; later
        // pages append to mResultList and notify the existing adapter.
        if (mPage == 1) {
            if (foodList != null && foodList.size() > 0) {
                mResultList.clear();
                mResultList.addAll(foodList);
                mFoodListAdapter = new FoodListAdapter(mResultList);
                // The sort index is set before setAdapter, so each item created afterwards gets
                // it.
                mFoodListAdapter.setOrderBy(getOrderById(mOrderBy));
                lvFoodList.setAdapter(mFoodListAdapter);
                lvFoodList.setVisibility(View.VISIBLE);
                tvNull.setVisibility(View.GONE);
                mFoodListAdapter.notifyDataSetChanged();
                rvTag.setVisibility(View.VISIBLE);
                mPage++;
            } else {
                // An empty first page hides the list and tags and shows the no-result text, worded
                // for the healthy filter when the checkbox is checked.
                lvFoodList.setVisibility(View.GONE);
                tvNull.setVisibility(View.VISIBLE);
                if (cbRecommend.isChecked()) {
                    tvNull.setText(getString(R.string.search_no_suggest));
                } else {
                    tvNull.setText(getString(R.string.search_no_result));
                }
                rvTag.setVisibility(View.GONE);
            }
        } else {
            // An empty later page changes nothing and leaves mPage as it is, which stops further
            // scroll loads.
            if (foodList != null && foodList.size() > 0) {
                mResultList.addAll(foodList);
                mFoodListAdapter.notifyDataSetChanged();
                mPage++;
            }
        }
    }

    /**
     * Returns the index of the entry whose code equals orderBy, or 1 when types is null or empty
     * or no code matches.
     */
    private int getOrderById(String orderBy) {
        // Returns the matched entry's index field, not its position in the list. With the common
        // entry chosen, mOrderBy is empty, so unless a server type has an empty code, no entry
        // matches and 1 is returned.
        if (types != null && types.size() != 0) {
            for (FoodSortType sortType : types) {
                if (sortType.code.equals(orderBy)) {
                    return sortType.index;
                }
            }
        }
        return 1;
    }

    private void clearData() {
        // Resets the paging counters and empties the result list; notifying the adapter clears the
        // rows on screen before the new load.
        mPage = 1;
        mCurrentPage = 1;
        mLastIndex = 0;
        mTotalCount = 0;
        mResultList.clear();
        if (mFoodListAdapter != null) {
            mFoodListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the tag and healthy filters without reloading by itself; unchecking a checked box
     * does reload through its listener.
     */
    public void clearStatus() {
        mFoodTag = "";
        cbRecommend.setChecked(false);
        mHealthLight = "";
    }

    /**
     * Holds the tag chip views of item_food_tag.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlLayout;
        public TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

    /**
     * List adapter whose items each receive, when created, the sort index set through setOrderBy.
     */
    class FoodListAdapter extends CommonAdapter<Food> {

        private int mOrderBy;

        public FoodListAdapter(@Nullable List<Food> data) {
            super(data, 1);
        }

        public void setOrderBy(int orderBy) {
            this.mOrderBy = orderBy;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            FoodSearchItem item = new FoodSearchItem(SearchFoodFragment.this.getActivity());
            item.setOrderBy(mOrderBy);
            return item;
        }
    }

    class TagAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<FoodTag> mTagList;
        private String        mTag;

        public TagAdapter(List<FoodTag> tagList, String tag) {
            mTagList = tagList;
            mTag = tag;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_food_tag, parent, false);
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            final FoodTag foodTag = mTagList.get(position);
            holder.tvTag.setText(foodTag.name);
            RecyclerView.LayoutParams lp =
                    (RecyclerView.LayoutParams) holder.rlLayout.getLayoutParams();
            // Only the last chip gets a 16 dp right margin; the others are reset to 0 because
            // holders are reused.
            if (position == mTagList.size() - 1) {
                lp.rightMargin = ViewUtils.dip2px(16);
            } else {
                lp.rightMargin = 0;
            }
            // The chip whose name equals the tag that was active when this adapter was built is
            // drawn red; the rest are gray.
            if (mTag.equals(foodTag.name)) {
                holder.tvTag.setTextColor(getResources().getColor(R.color.global_red));
                holder.tvTag.setBackgroundResource(R.drawable.bg_item_food_tag_red_selector);
            } else {
                holder.tvTag.setTextColor(getResources().getColor(R.color.gray));
                holder.tvTag.setBackgroundResource(R.drawable.bg_item_food_tag_selector);
            }
            holder.tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip makes its name the tag filter and restarts from page 1;
                    // refreshTags then rebuilds the row with the new highlight.
                    mFoodTag = foodTag.name;
                    clearData();
                    loadData();
                }
            });
        }

        public int getItemCount() {
            return mTagList.size();
        }
    }

}
