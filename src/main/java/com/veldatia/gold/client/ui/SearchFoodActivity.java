/*
 * Runs the food search screen. On start it loads saved history from prefs and hot keywords from
 * FoodHotKeywordsUseCase, then either opens results for a tag extra at once or brings up the
 * keyboard. Typed queries, history rows and hot-keyword taps all end in showSearchFragment, which
 * hides the history panel and creates, reuses or re-shows a single SearchFoodFragment. Any text
 * change hides the results and shows the history again. mMode, mType and mQueryString only shape
 * the fragment on its first creation; later searches reuse it.
 */
package com.veldatia.gold.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.FoodHotKeywordsModel;
import com.veldatia.gold.client.ui.fragment.SearchFoodFragment;
import com.veldatia.gold.client.util.KeyBoardUtils;
import com.veldatia.gold.client.util.PrefUtils;
import com.veldatia.gold.client.widgets.NoScrollGridView;
import com.veldatia.gold.domain.interactor.FoodHotKeywordsUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

@Route({"activity://SearchFoodActivity", "bohegold://food/search"})
public class SearchFoodActivity extends BaseToolBarActivity implements
        AdapterView.OnItemClickListener, HasComponent<UserComponent> {
    @BindView(R.id.sv_history) ScrollView sv_history;

    @BindView(R.id.ll_history) LinearLayout ll_history;
    @BindView(R.id.ll_history_content) LinearLayout ll_history_content;
    @BindView(R.id.gv_hot) NoScrollGridView gv_hot;
    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.iv_clear) ImageView iv_clear;

    // Holds history entries in display order, the last entry of the stored string first; rebuilt
    // by loadHistoryData.
    private List<String> mHistoryList = new ArrayList<>();
    // Backs the hot-keyword grid, so a grid position indexes this list directly.
    private List<String> mHotList = new ArrayList<>();
    // Query used when the fragment is first built, so callers set it before showSearchFragment
    // runs.
    private String mQueryString;

    private SearchFoodFragment searchFoodFragment;

    // Intent extra keys and mode values; of the modes, only COMPARE_MODE is checked in this class.
    public static final String DEFAULT_MODE = "DEFAULT_MODE";
    public static final String COMPARE_MODE = "COMPARE_MODE";
    public static final String SEARCH_MODE = "SEARCH_MODE";
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    public static final String SEARCH_TAG = "SEARCH_TAG";

    // Built in initComponent and handed out through getComponent.
    private UserComponent userComponent;

    // Overwritten by handleIntent() and may become null when the extra is absent; the equals
    // check in showSearchFragment accepts null.
    private String mMode = "";
    // Passed to the fragment only in compare mode; null when the extra is absent.
    private String mType = "";

    @Inject
    FoodHotKeywordsUseCase hotSearchKeyUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);
        ButterKnife.bind(this);
        initInject();
        initComponent();
        initToolBar();
        loadHistoryData();// 加载历史记录数据
        loadHotData();
        // handleIntent runs before addListener, so its setText(tag) does not reach the watcher
        // that would hide the tag results.
        handleIntent();
        addListener();
    }

    // Installs the layout's toolbar as the action bar with the up arrow shown.
    private void initToolBar() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    // With a tag, history is hidden, the box is filled with the cursor at the end, and the
    // container is replaced with a tag-built fragment. Without one, the keyboard opens after 500
    // ms.
    private void handleIntent() {
        String tag = getIntent().getStringExtra(SEARCH_TAG);
        mMode = getIntent().getStringExtra(SEARCH_MODE);
        mType = getIntent().getStringExtra(SEARCH_TYPE);
        if (!TextUtils.isEmpty(tag)) {
            sv_history.setVisibility(View.GONE);
            et_search.setText(tag);
            et_search.setSelection(et_search.getText().length());
            searchFoodFragment = SearchFoodFragment.newInstanceWithTag(tag);
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, searchFoodFragment);
                // commitAllowingStateLoss does not throw if the state was already saved; any other
                // exception is only printed.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.openKeyboard(activity, et_search);
                }
            }, 500);
        }
    }

    // Wires the hot grid to onItemClick and the search box to the watcher and the editor-action
    // listener.
    private void addListener() {
        gv_hot.setOnItemClickListener(this);

        et_search.addTextChangedListener(new SearchTextWatcher());
        et_search.setOnEditorActionListener(new SearchOnEditorActionListener());
    }

    // setText fires the watcher, which hides the results, so showSearchFragment must come after it
    // to show them again.
    private void doFastSearch(String queryString) {
        if (!TextUtils.isEmpty(queryString)) {
            et_search.setText(queryString);
            et_search.setSelection(queryString.length());
            showSearchFragment(queryString);
        }
    }

    // Only an empty box is refused with a toast; the text is not trimmed, so a query of just
    // spaces is still searched.
    private void doSearch() {
        mQueryString = et_search.getText().toString();
        if (!TextUtils.isEmpty(mQueryString)) {
            showSearchFragment(mQueryString);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.search_input_null));
        }
    }

    // The first call builds the compare-mode fragment only when mMode equals COMPARE_MODE,
    // otherwise a plain search fragment, both from mQueryString. Later calls clear the existing
    // fragment and search it with queryString. Adding only when not added and showing only when
    // hidden reuses one fragment without duplicates.
    private void showSearchFragment(String queryString) {
        KeyBoardUtils.closeKeyboard(activity, et_search);
        sv_history.setVisibility(View.GONE);
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (searchFoodFragment == null) {
                if (!TextUtils.isEmpty(mMode) && COMPARE_MODE.equals(mMode)) {
                    searchFoodFragment = SearchFoodFragment.newInstanceWithSearchMode(mMode, mType,
                            mQueryString);
                } else {
                    searchFoodFragment = SearchFoodFragment.newInstanceWithSearch(mQueryString);
                }
            } else {
                searchFoodFragment.clearStatus();
                searchFoodFragment.searchFood(queryString);
            }
            if (!searchFoodFragment.isAdded()) {
                ft.add(R.id.fragment_container, searchFoodFragment);
            }
            if (searchFoodFragment.isHidden()) {
                ft.show(searchFoodFragment);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows history again and clears the fragment's results, hiding it only when it is attached; a
    // null fragment just reveals history.
    private void hideSearchFragment() {
        sv_history.setVisibility(View.VISIBLE);
        try {
            if (searchFoodFragment != null) {
                searchFoodFragment.clearStatus();
                if (searchFoodFragment.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.hide(searchFoodFragment);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keywords are appended rather than replacing the list. The adapter is set only for a
    // non-empty list, so a null or empty response leaves the grid without an adapter.
    private void loadHotData() {
        hotSearchKeyUseCase
                .execute(new BaseCompatActivity.BaseSubscriber<FoodHotKeywordsModel>() {
                    @Override
                    public void onNext(FoodHotKeywordsModel foodHotKeywordsModel) {
                        super.onNext(foodHotKeywordsModel);
                        List<String> foods = foodHotKeywordsModel.keywords;
                        if (foods != null && foods.size() > 0) {
                            mHotList.addAll(foods);
                            gv_hot.setAdapter(new HotListAdapter(mHotList));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // One view type, given as 1 to super; each item binds the keyword text into the hot-item
    // layout.
    class HotListAdapter extends CommonAdapter<String> {

        public HotListAdapter(List<String> data) {
            super(data, 1);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new AdapterItem<String>() {
                private TextView tvTitle;

                @Override
                public int getLayoutResId() {
                    return R.layout.item_search_hot;
                }

                @Override
                public void bindViews(View view) {
                    tvTitle = (TextView) view.findViewById(R.id.tv_title);
                }

                @Override
                public void setViews() {
                }

                @Override
                public void handleData(String hotModel, int position) {
                    tvTitle.setText(String.valueOf(hotModel));
                }
            };
        }

    }

    // History is one string joined by "##". For example, "rice##apple" splits to [rice, apple] and
    // is reversed to [apple, rice], so the string's last entry is shown first. An empty string
    // hides the section.
    private void loadHistoryData() {
        String text = PrefUtils.getFoodSearchHistory();
        if (TextUtils.isEmpty(text)) {
            ll_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
            String[] result = text.split("##");
            List<String> print = Arrays.asList(result);
            if (mHistoryList != null) {
                mHistoryList.clear();
                mHistoryList.addAll(print);
                Collections.reverse(mHistoryList);// 反转
            }
            initHistory();
        }
    }

    // Removes all rows and inflates one per entry. Each click copies its title into mQueryString
    // before doFastSearch, so a newly built fragment searches the same text.
    private void initHistory() {
        if (mHistoryList != null) {
            ll_history_content.removeAllViews();
            for (int i = 0; i < mHistoryList.size(); i++) {
                final String title = mHistoryList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);

                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

                tv_title.setText(title);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mQueryString = title;
                        doFastSearch(mQueryString);
                    }
                });
                ll_history_content.addView(view);
            }
        }
    }

    // Only the hot grid is handled; the tapped keyword becomes both mQueryString and the box text.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_hot:
                mQueryString = mHotList.get(position);
                doFastSearch(mQueryString);
                break;
            default:
                break;
        }
    }

    // Clearing the box reloads history and hides the results. Clearing history hides the section
    // and wipes the stored string, leaving the rows in place until the next load.
    @OnClick({R.id.iv_clear, R.id.iv_search, R.id.rl_history_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                et_search.setText("");
                loadHistoryData();
                hideSearchFragment();
                break;
            case R.id.iv_search:
                doSearch();
                break;
            case R.id.rl_history_clear:
                ll_history.setVisibility(View.GONE);
                PrefUtils.clearFoodSearchHistory();
                break;
            default:
                break;
        }
    }

    // The clear icon is visible only when the box has text. Every change, including a setText from
    // code, hides the results.
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                iv_clear.setVisibility(View.GONE);
            } else {
                iv_clear.setVisibility(View.VISIBLE);
            }
            hideSearchFragment();
        }
    }

    // Any editor action, whatever its id, runs doSearch and is reported as consumed.
    private class SearchOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            doSearch();
            return true;
        }
    }

    // Builds a second UserComponent and keeps it for getComponent.
    private void initComponent() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }

    // Closes the keyboard so it does not stay open over another screen.
    @Override
    public void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeyboard(this, et_search);
    }

    // Starts the screen with no extras, so there is no tag, mode or type: history is shown and the
    // keyboard opens.
    public static void comeOnBaby(Context context) {
        Intent intent = new Intent(context, SearchFoodActivity.class);
        context.startActivity(intent);
    }

    // Empties both lists when the activity is destroyed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHistoryList != null) {
            mHistoryList.clear();
        }
        if (mHotList != null) {
            mHotList.clear();
        }
    }

}
