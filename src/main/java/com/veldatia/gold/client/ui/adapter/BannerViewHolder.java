/*
 * Banner page holder for MZBanner. createView inflates the banner page layout and keeps its
 * ImageView. onBind loads the showcase's photo into that view and attaches a click that routes to
 * the showcase's schema, with a host added by UrlUtils.addUrlHost. The Activity passed to the
 * constructor is what the router navigates from.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.Router;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<Showcase> {
    private Activity  activity;
    /**
     * Set in createView and used in onBind, so createView must run before onBind on the same
     * holder.
     */
    private ImageView mImageView;

    public BannerViewHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_bannar, null);
        mImageView = (ImageView) view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final Showcase showcase) {
        ImageLoader.loadImage(showcase.photo_url, mImageView);
        // The listener is replaced on every bind, so a click always routes to the schema of the
        // showcase bound most recently.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build(UrlUtils.addUrlHost(showcase.schema)).go(activity);
            }
        });
    }
}
