/*
 * RecyclerView adapter over Product items that renders every row with a ProductItem, built with
 * the given activity and the current custom flag.
 */
package com.veldatia.gold.client.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.ui.adapter.ProductItem;

import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * <br><font color="red">描述：</font>product adapter
 */

public class GoodsAdapter extends CommonRcvAdapter<Product> {

    /**
     * isFromCustom is read only when an item is created, so changing it affects only items created
     * afterwards.
     */
    private BaseCompatActivity activity;
    private boolean isFromCustom = false;

    /**
     * data may be null, and it is passed straight to CommonRcvAdapter.
     */
    public GoodsAdapter(BaseCompatActivity activity, @Nullable List<Product> data) {
        super(data);
        this.activity = activity;
    }

    public void setIsFromCustom(boolean isFromCustom) {
        this.isFromCustom = isFromCustom;
    }

     /**
      * Ignores its argument and always builds the same kind of item, so every row uses
      * ProductItem.
      */
     @NonNull @Override public AdapterItem createItem(Object o) {
        ProductItem item = new ProductItem(activity);
        item.setIsFromCustom(isFromCustom);
        return item;
    }
}
