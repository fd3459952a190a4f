/*
 * Gives every row of a tag-string list a ProductTagsItem, whatever object createItem receives, so
 * all rows share one layout and click behaviour.
 */
package com.veldatia.gold.client.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class ProductTagsAdapter extends CommonAdapter<String> {

    private Context context;

    @Override
    public void setData(@NonNull List<String> data) {
        super.setData(data);
    }

    public ProductTagsAdapter(@Nullable List<String> data) {
        super(data, 1);
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object o) {
        return new ProductTagsItem();
    }
}
