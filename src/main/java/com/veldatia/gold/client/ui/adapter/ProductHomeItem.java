/*
 * Binds one home section into a row: a banner carousel when the section has banners, a vertical
 * list of its products, and a bottom spacer. products and showcases are lists owned by this item,
 * cleared and refilled on each bind. ProductAdapter holds the same products list, so notifying it
 * redraws the new contents. Each ProductItem the adapter creates receives isFromCustom at creation
 * time.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductHome;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonPagerAdapter;
import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

public class ProductHomeItem implements AdapterItem<ProductHome> {
    private RecyclerView recyclerView;
    private MZBannerView bannerView;
    private List<Product> products = new ArrayList<>();
    private List<Showcase> showcases = new ArrayList<>();
    private ProductAdapter adapter;
    private BannarAdapter bannarAdapter;
    private View viewSpace;
    private FragmentActivity activity;
    /**
     * Read each time ProductAdapter creates a ProductItem, so a change reaches only rows created
     * after it.
     */
    private boolean isFromCustom = false;

    public ProductHomeItem(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns this so the call can be chained on the constructor.
     */
    public ProductHomeItem setFromCustom(boolean fromCustom) {
        isFromCustom = fromCustom;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_home;
    }

    @Override
    public void bindViews(View root) {
        bannerView = root.findViewById(R.id.banner_view);
        recyclerView = root.findViewById(R.id.recyclerview);
        viewSpace = root.findViewById(R.id.view_space);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ProductHome productHome, int position) {
        // Clearing first means a section with no products ends with an empty list instead of the
        // last section's items.
        products.clear();
        if (!DataUtils.isEmpty(productHome.list)) {
            products.addAll(productHome.list);
            // The layout manager and adapter are created only once, on the first bind that has
            // products.
            if (adapter == null) {
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                // Child views go back to the recycled pool when the list is detached from the
                // window.
                layoutManager.setRecycleChildrenOnDetach(true);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new ProductAdapter(products);
                recyclerView.setAdapter(adapter);
            }
        }
        // Notify runs even when this bind had no products, so a reused row drops its old rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showcases.clear();
        if (!DataUtils.isEmpty(productHome.banners)) {
            bannerView.setVisibility(View.VISIBLE);
            // The carousel height is scaled from the first banner's photo_width and photo_height;
            // a null first entry leaves the height unchanged.
            Showcase item = productHome.banners.get(0);
            if (item != null) {
                ViewUtils.setViewScaleHeight(activity, bannerView, item.photo_width,
                        item.photo_height);
            }
            showcases.addAll(productHome.banners);
            // setPages runs on every bind that has banners, so a reused row shows this section's
            // banners.
            if (bannarAdapter == null) {
                bannarAdapter = new BannarAdapter(showcases);
            }
            bannerView.setPages(showcases, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder(activity);
                }
            });
            // The indicator shows only for two or more banners, also on a reused row.
            bannerView.setIndicatorVisible(showcases.size() >= 2);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        if (bannarAdapter != null) {
            bannarAdapter.notifyDataSetChanged();
        }
        // The spacer shows unless margin_bottom is missing, empty, or a string that "0" ends with.
        // For a non-empty value that means exactly "0": "0" hides the spacer, while "10" or "20"
        // shows it.
        if (productHome.info != null && !TextUtils.isEmpty(productHome.info.margin_bottom)
                && !"0".endsWith(productHome.info.margin_bottom)) {
            viewSpace.setVisibility(View.VISIBLE);
        } else {
            viewSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the shared products list that makes a new ProductItem for each row with the
     * current isFromCustom.
     */
    public class ProductAdapter extends CommonRcvAdapter<Product> {
        public ProductAdapter(@Nullable List<Product> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new ProductItem(activity).setIsFromCustom(isFromCustom);
        }
    }

    /**
     * Pager adapter over the shared showcases list, with one ShowcaseItem per page.
     */
    public class BannarAdapter extends CommonPagerAdapter<Showcase> {
        public BannarAdapter(@Nullable List<Showcase> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new ShowcaseItem(activity);
        }
    }

}
