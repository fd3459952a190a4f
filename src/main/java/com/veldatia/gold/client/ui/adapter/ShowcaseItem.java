/*
 * Binds one Showcase to a single banner image that routes to its schema when tapped. The click
 * listener is set once in setViews and reads the showcase field that handleData replaces on every
 * bind. A reused view therefore always opens the entry it currently shows.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ShowcaseItem implements AdapterItem<Showcase> {
    private ImageView image;
    private Showcase  showcase;
    private Activity  activity;

    public ShowcaseItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bannar;
    }

    @Override
    public void bindViews(View root) {
        image = (ImageView) root.findViewById(R.id.image);
    }

    @Override
    public void setViews() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击商城首页 banner
                if (!TextUtils.isEmpty(showcase.schema)) {
                    // Navigation happens only when the schema is non-empty. Otherwise the tap is
                    // ignored.
                    Router.build(UrlUtils.addUrlHost(showcase.schema)).go(activity);
                }
            }
        });
    }

    @Override
    public void handleData(Showcase showcase, int i) {
        this.showcase = showcase;
        ImageLoader.loadImage(showcase.photo_url, image);
    }

}
