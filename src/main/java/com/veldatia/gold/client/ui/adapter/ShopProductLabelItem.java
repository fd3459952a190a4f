/*
 * Binds one shop section to a horizontal product strip nested inside the outer list. handleData
 * parses the section's raw list into ProductLabel objects and appends a trailing "more" entry when
 * show_more is set. It then copies the result into a list this item owns. The inner adapter is
 * created and the RecyclerView configured only on the first non-empty bind; later binds just
 * notify that adapter. A spacer view is shown when the section has a next_id.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.model.ShopBase;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.LinSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

public class ShopProductLabelItem implements AdapterItem<ShopBase> {

    private RecyclerView recyclerView;
    private View viewSpace;
    private ProductLabelListAdapter adapter;
    private BaseCompatActivity activity;
    /**
     * This list is owned here and held by the inner adapter. It is cleared and refilled rather
     * than replaced, so the adapter keeps seeing the same object.
     */
    private List<ProductLabel> productLabelList = new ArrayList<>();

    public ShopProductLabelItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop_product_label;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        viewSpace = view.findViewById(R.id.view_space);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ShopBase shopBase, int i) {
        if (shopBase != null) {
            // shopBase.list is turned back into text and parsed again, so its toString output must
            // be JSON that the Gson helper can read.
            List<ProductLabel> labelList = GsonUtils.parseList(shopBase.list.toString(), ProductLabel.class);
            // An empty result leaves the strip as it was, so a reused row keeps the products of
            // the last non-empty section it showed.
            if (!DataUtils.isEmpty(labelList)) {
                if (shopBase.show_more) {
                    // The extra entry is built from more_id and the show_more flag. It is added
                    // after the real products, so it appears last in the strip.
                    labelList.add(new ProductLabel(shopBase.more_id, shopBase.show_more));
                }
                productLabelList.clear();
                productLabelList.addAll(labelList);
                // The layout manager, spacing decoration and adapter are set only once. Adding the
                // decoration on every bind would stack another 8dp gap each time.
                if (adapter == null) {
                    adapter = new ProductLabelListAdapter(activity, productLabelList);
                    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    // When this strip is detached from its window, its child views are recycled.
                    manager.setRecycleChildrenOnDetach(true);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.addItemDecoration(new LinSpacingItemDecoration(ViewUtils.dip2px(8)));
                    // Nested scrolling is turned off so the horizontal strip does not take part in
                    // the outer list's nested scrolling.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // This runs even when the parse gives nothing, so the spacer always follows next_id:
            // it is hidden when next_id is null or empty and shown otherwise.
            viewSpace.setVisibility(TextUtils.isEmpty(shopBase.next_id) ? View.GONE : View.VISIBLE);
        }
    }

    public class ProductLabelListAdapter extends CommonRcvAdapter<ProductLabel> {

        BaseCompatActivity activity;

        public ProductLabelListAdapter(BaseCompatActivity activity, @Nullable List<ProductLabel> data) {
            super(data);
            this.activity = activity;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every cell in the strip, including the trailing "more" entry, uses ProductLabelItem
            // with false as its second argument.
            return new ProductLabelItem(activity, false);
        }
    }
}
