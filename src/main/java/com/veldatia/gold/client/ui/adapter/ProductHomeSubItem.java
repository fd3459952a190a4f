/*
 * Renders one product card in a list and routes its two taps. bindViews looks up the card's views
 * once, setViews attaches the listeners once, and handleData fills the views for each bound
 * product while storing that product and its position in fields. Both listeners read those fields
 * at click time, so they act on whichever product was bound last. Tapping the card body posts the
 * position on the default EventBus and then opens the product detail screen; tapping the send area
 * opens a share dialog for the product.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.event.PositionEvent;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ViewUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class ProductHomeSubItem implements AdapterItem<Product> {

    /**
     * Last product passed to handleData; it is null until the first bind, which the send listener
     * checks for.
     */
    private Product product;

    private FragmentActivity activity;

    public ProductHomeSubItem(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_home_sub;
    }

    @Override
    public void bindViews(View root) {
        content = root.findViewById(R.id.view_content);
        image = root.findViewById(R.id.image);
        tvTitle = root.findViewById(R.id.tv_title);
        llTags = root.findViewById(R.id.ll_tags);
        tvPrice = root.findViewById(R.id.tv_price);
        tvNewbieBonus = root.findViewById(R.id.tv_newbie_bonus);
        llSend = root.findViewById(R.id.ll_send);
    }

    View content;

    @Override
    public void setViews() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position event is posted before the detail screen is started; the row index
                // comes from the last handleData call.
                EventBus.getDefault().post(new PositionEvent().setPosition(position));
                Router.build("activity://ProductDetailActivity").with("id", product.id).go(activity);
            }
        });
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    ShareProductDialog.newInstance(ProductShare.convertFromProduct(product)).show(activity.getSupportFragmentManager(), "ShareProductDialog");
                }
            }
        });
    }

    int position;
    ImageView image;
    TextView tvTitle;
    LinearLayout llTags;
    TextView tvPrice;
    TextView tvNewbieBonus;
    LinearLayout llSend;

    @Override
    public void handleData(Product product, int position) {
        this.product = product;
        this.position = position;
        ImageLoader.loadImage(product.photo_url, image, R.mipmap.ic_product_default);
        tvTitle.setText(product.title);
        // Price and bonus are formatted with %s, so whatever string form the values have is shown
        // unchanged after the prefix.
        tvPrice.setText(String.format("\uffe5%s", product.base_price));
        tvNewbieBonus.setText(String.format("分享 赚\uffe5%s", product.newbie_bonus));
        // The row view is reused, so chips from a previous product must be cleared or they would
        // stay on this card.
        llTags.removeAllViews();
        if (product.tags != null && product.tags.size() != 0) {
            llTags.removeAllViews();
            // At most two tags become chips: with five tags the bound is 2, and with one tag it is
            // 1.
            for (int i = 0; i < (product.tags.size() >= 2 ? 2 : product.tags.size()); i++) {
                String tag = product.tags.get(i);
                TextView tvTag = new TextView(activity);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setText(tag);
                tvTag.setTextColor(ContextCompat.getColor(activity, R.color.main_font_color));
                // The size is converted from 12 dip to pixels and passed with COMPLEX_UNIT_PX, so
                // the conversion is applied only once.
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(12f));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // An 8 dip right margin separates neighbouring chips, and the horizontal padding
                // below keeps the text off the background's edges.
                lp.setMargins(0, 0, ViewUtils.dip2px(8f), 0);
                tvTag.setLayoutParams(lp);
                tvTag.setPadding(ViewUtils.dip2px(8f), 0, ViewUtils.dip2px(8f), 0);
                tvTag.setBackgroundResource(R.drawable.product_tag_round_bg);
                tvTag.setSingleLine(true);
                llTags.addView(tvTag);
            }
        }
    }

}
