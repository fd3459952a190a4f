/*
 * Renders a tag tile with a name and an icon and opens a tag product list when the tile is tapped.
 * The tapped tag object and the from-custom flag are passed as route extras; both are read at
 * click time, so the tag is whichever one handleData bound last and the flag may be set any time
 * before the tap.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ProductHomeTag;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ProductHomeTagItem implements AdapterItem<ProductHomeTag> {

    private TextView tvTag;
    private ImageView ivIcon;
    private View llTag;
    private ProductHomeTag productHomeTag;
    private FragmentActivity activity;
    private boolean isFromCustom = false;

    public ProductHomeTagItem(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns this so the flag can be chained onto construction.
     */
    public ProductHomeTagItem setFromCustom(boolean fromCustom) {
        isFromCustom = fromCustom;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_home_tag;
    }

    @Override
    public void bindViews(View root) {
        tvTag = root.findViewById(R.id.tv_tag);
        ivIcon = root.findViewById(R.id.iv_icon);
        llTag = root.findViewById(R.id.ll_tag);
    }


    @Override
    public void setViews() {
        llTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("activity://ProductTagListActivity").with("product_home_tag", productHomeTag).with("is_from_custom", isFromCustom).go(activity);
            }
        });
    }

    @Override
    public void handleData(ProductHomeTag productHomeTag, int position) {
        this.productHomeTag = productHomeTag;
        // Concatenating with an empty string yields a String whatever the name's type; a null name
        // shows as the text null.
        tvTag.setText(productHomeTag.name + "");
        ImageLoader.loadImage(productHomeTag.icon, ivIcon);
    }
}
