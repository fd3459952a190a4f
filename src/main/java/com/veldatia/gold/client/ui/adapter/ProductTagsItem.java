/*
 * Shows one tag string per row. Tapping the row posts a ProductTagEvent with the tag text and its
 * position to the default EventBus, where any subscriber can react.
 */
package com.veldatia.gold.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.event.ProductTagEvent;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class ProductTagsItem implements AdapterItem<String> {

    private TextView textView;
    private int index;
    private String text;

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_tag;
    }

    @Override
    public void bindViews(View view) {
        textView = (TextView) view.findViewById(R.id.tv_tag);
    }

    @Override
    public void setViews() {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text and index come from the latest handleData, so the event describes the tag
                // this reused row shows now, not the one it showed when the listener was set.
                EventBus.getDefault().post(new ProductTagEvent(text,index));
            }
        });
    }

    @Override
    public void handleData(String s, int i) {
        text = s;
        index = i;
        textView.setText(s);
    }
}
