/*
 * Shows a paged list of recipes. The intent's "extra_recipe_list" seeds selectedRecipes, and that
 * one list is handed to every RecipeItem row. onCreate injects, reads the intent, builds the views
 * and loads page 1. Refresh resets page to 1 and scrolling to the end raises it; both go through
 * loadData, whose non-null response passes through handleData to replace or extend recipes.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.Recipe;
import com.veldatia.gold.client.model.RecipeList;
import com.veldatia.gold.client.ui.adapter.RecipeItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.RecipeListUseCase;
import com.chenenyu.router.annotation.Route;

import eu.davidea.flexibleadapter.common.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

/**
 * 食谱列表
 */
@Route("activity://RecipeListActivity")
public class RecipeListActivity extends BaseToolBarActivity {

    @BindView(R.id.recycler_view)
    RecyclerView rvMain;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout srlRefresh;

    @Inject
    RecipeListUseCase useCase;

    /**
     * Adapter over recipes; the wrapper adds the empty view around it.
     */
    RecipeAdapter adapter;
    private RecipeList recipeList;

    private List<Recipe> recipes = new ArrayList<>();

    /**
     * The same instance is passed to every RecipeItem the adapter creates, so all rows share it.
     */
    private List<Recipe> selectedRecipes = new ArrayList<>();

    /**
     * The initial load sends page 1. Only page 1 clears the list, so a refresh replaces the items
     * while load-more appends.
     */
    private int page = 1;

    RcvAdapterWrapper wrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);
        ButterKnife.bind(this);
        initInject();
        handleIntent();
        initView();
        loadData();
    }

    private void initInject() {
        // The component is not kept; it is only used to inject useCase.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    private void handleIntent() {
        List<Recipe> extra_recipe_list = getIntent().getParcelableArrayListExtra("extra_recipe_list");
        // An absent or empty extra leaves selectedRecipes empty.
        if (!DataUtils.isEmpty(extra_recipe_list)) {
            selectedRecipes.addAll(extra_recipe_list);
        }
    }

    private void initView() {
        // Created before the wrapper, which needs it along with the layout manager.
        adapter = new RecipeAdapter(activity, recipes);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        wrapper = new RcvAdapterWrapper(adapter, linearLayoutManager);
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is no upper bound here: each scroll to the end asks for the next page.
                page++;
                loadData();
            }
        });
        rvMain.addItemDecoration(new DividerItemDecoration(context, R.drawable.item_decoration));
        rvMain.setAdapter(wrapper);
    }

    private void loadData() {
        // The spinner stops as soon as the request is sent, not when it returns.
        srlRefresh.setRefreshing(false);
        useCase.setParams(page);
        useCase.execute(new BaseCompatActivity.BaseSubscriber<RecipeList>() {

            @Override
            public void onNext(RecipeList recipeLists) {
                // A null response is ignored, and both the list and the empty view stay as they
                // were.
                if (null != recipeLists) {
                    recipeList = recipeLists;
                    handleData();
                }
            }

        });
    }

    /**
     * An inner class, so createItem can reach the activity's selectedRecipes. createItem ignores
     * its argument and builds a new RecipeItem on each call.
     */
    public class RecipeAdapter extends CommonRcvAdapter<Recipe> {

        private Activity context;

        public RecipeAdapter(Activity context, @Nullable List<Recipe> data) {
            super(data);
            this.context = context;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object o) {
            return new RecipeItem(context, selectedRecipes);
        }
    }

    private void handleData() {
        // The else branch runs on any page that comes back empty, not only page 1. For example, an
        // empty page 3 sets the empty view while pages 1 and 2 stay in recipes.
        if (null != recipeList && !DataUtils.isEmpty(recipeList.recipes)) {
            if (page == 1) {
                recipes.clear();
            }
            recipes.addAll(recipeList.recipes);
            adapter.notifyDataSetChanged();
        } else {

            wrapper.setEmptyView(ViewUtils.getListNoneView(activity, getString(R.string.list_recipe_none_title), getString(R.string.list_recipe_none_subtitle)), rvMain);
        }
    }


}
