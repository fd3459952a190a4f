/*
 * Renders a shop's showcase block as a vertical stack of tappable images inside one list row.
 * handleData turns the shop's raw list into Showcase objects, clears the LinearLayout, and
 * inflates one image view per entry. Each image is sized from the photo's width and height, and
 * tapping it routes to that entry's schema. The activity passed in is used both to inflate views
 * and to start navigation.
 */
package com.veldatia.gold.client.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.ShopBase;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.chenenyu.router.Router;

import java.util.List;

import kale.adapter.item.AdapterItem;

public class ShopShowcaseItem implements AdapterItem<ShopBase> {

    LinearLayout llShowcase;
    View         viewSpace;

    BaseCompatActivity activity;

    public ShopShowcaseItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop_showcase;
    }

    @Override
    public void bindViews(View root) {
        llShowcase = (LinearLayout) root.findViewById(R.id.ll_showcase);
        viewSpace = root.findViewById(R.id.view_space);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ShopBase shopBase, int position) {
        if (shopBase == null) {
            return;
        }

        // The spacer is shown only when next_id is non-empty, so it appears only when the shop has
        // a following entry.
        viewSpace.setVisibility(TextUtils.isEmpty(shopBase.next_id) ? View.GONE : View
                .VISIBLE);

        // The raw list is turned back into text and parsed again as Showcase objects, so its text
        // form must be JSON that GsonUtils can read.
        List<Showcase> showcases = GsonUtils.parseList(shopBase.list.toString(), Showcase.class);

        // An empty or unparseable list returns here, before the old views are removed.
        if (DataUtils.isEmpty(showcases)) {
            return;
        }

        // Rows are reused, so the children from the previous bind must be removed first or they
        // would pile up.
        llShowcase.removeAllViews();

        for (int i = 0; i < showcases.size(); i++) {
            // Only the final index gets isLast true, so with three showcases, indices 0 and 1 get
            // a gap below them and index 2 does not.
            llShowcase.addView(getShowCaseView(showcases.get(i), i == (showcases.size() - 1)));
        }

    }

    private View getShowCaseView(Showcase showcase, boolean isLast) {
        // Inflating with llShowcase as parent but attach false gives the view proper layout
        // params. The view is attached later by addView in handleData.
        View view_shop_showcase = LayoutInflater.from(activity).inflate(R.layout.item_showcase,
                llShowcase, false);
        ImageView iv_goods = (ImageView) view_shop_showcase.findViewById(R.id.image);
        // The height comes from the photo's own dimensions, so the image keeps the photo's shape.
        iv_goods.getLayoutParams().height = ViewUtils.getHeight(activity, showcase.photo_width,
                showcase.photo_height);

        ImageLoader.loadImage(showcase.photo_url, iv_goods, R.mipmap
                .ic_product_default);
        iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 商家橱窗item跳转
                Router.build(UrlUtils.addUrlHost(showcase.schema))
                        .go(activity);
            }
        });

        if (!isLast) {
            // This cast requires the image's parent in item_showcase to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_goods
                    .getLayoutParams();
            layoutParams.bottomMargin = ViewUtils.dip2px(8);
        }

        return view_shop_showcase;
    }

}
