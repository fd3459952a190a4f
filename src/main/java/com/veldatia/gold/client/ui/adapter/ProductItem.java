/*
 * Renders a product card on the same layout as the home card, with a from-custom mode that turns
 * the send action into picking the product. handleData fills the card and stores the product and
 * its position, and the listeners set once in setViews read those fields and the flag when tapped.
 * In normal mode the send area opens a share dialog; in custom mode it posts the product on the
 * default EventBus and finishes the hosting activity, and the detail screen receives the flag as
 * an extra.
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
import com.veldatia.gold.client.event.CustomProductEvent;
import com.veldatia.gold.client.event.PositionEvent;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ViewUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class ProductItem implements AdapterItem<Product> {

    private Product product;

    private FragmentActivity activity;
    private int position;
    /**
     * Read by handleData for the bonus icon and by both listeners, so it must be set before the
     * first bind for the icon to match the mode.
     */
    private boolean isFromCustom = false;

    public ProductItem(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns this so the mode can be chained onto construction.
     */
    public ProductItem setIsFromCustom(boolean fromCustom) {
        isFromCustom = fromCustom;
        return this;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_home_sub;
    }

    @Override
    public void bindViews(View root) {
        content = root.findViewById(R.id.view_content);
        image = (ImageView) root.findViewById(R.id.image);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        llTags = (LinearLayout) root.findViewById(R.id.ll_tags);
        tvPrice = (TextView) root.findViewById(R.id.tv_price);
        tvNewbieBonus = (TextView) root.findViewById(R.id.tv_newbie_bonus);
        llSend = (LinearLayout) root.findViewById(R.id.ll_send);
    }

    View content;
    ImageView image;
    TextView tvTitle;
    LinearLayout llTags;
    TextView tvPrice;
    TextView tvNewbieBonus;
    LinearLayout llSend;

    @Override
    public void setViews() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PositionEvent().setPosition(position));
                Router.build("activity://ProductDetailActivity").with("id", product.id).with("EXTRA_IS_FROM_CUSTOM", isFromCustom).go(activity);
            }
        });
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    // In custom mode the product is handed back through a CustomProductEvent and
                    // the activity closes, instead of a share dialog opening.
                    if (isFromCustom) {
                        EventBus.getDefault().post(new CustomProductEvent().setProduct(product));
                        activity.finish();
                    } else {
                        ShareProductDialog.newInstance(ProductShare.convertFromProduct(product)).show(activity.getSupportFragmentManager(), "ShareProductDialog");
                    }
                }
            }
        });
    }

    @Override
    public void handleData(Product product, int position) {
        this.position = position;
        this.product = product;
        ImageLoader.loadImage(product.photo_url, image, R.mipmap.ic_product_default);
        tvTitle.setText(product.title);
        tvPrice.setText(String.format("\uffe5%s", product.base_price));
        tvNewbieBonus.setText(String.format("分享 赚\uffe5%s", product.newbie_bonus));
        // The icon is drawn above the bonus text; the selection icon replaces the share icon in
        // custom mode, where tapping the area picks the product.
        tvNewbieBonus.setCompoundDrawablesWithIntrinsicBounds(0, isFromCustom?R.mipmap.ic_select_product:R.mipmap.ic_product_share, 0, 0);
        // The row view is reused, so chips from the previous product are cleared before new ones
        // are added.
        llTags.removeAllViews();
        if (product.tags != null && product.tags.size() != 0) {
            llTags.removeAllViews();
            // Only the first two tags are shown: three tags give a bound of 2, and one tag gives
            // 1.
            for (int i = 0; i < (product.tags.size() >= 2 ? 2 : product.tags.size()); i++) {
                String tag = product.tags.get(i);
                TextView tvTag = new TextView(activity);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setText(tag);
                tvTag.setTextColor(ContextCompat.getColor(activity, R.color.main_font_color));
                // The chip text is 11 dip, one step smaller than the home card's 12; the value is
                // already in pixels, hence COMPLEX_UNIT_PX.
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(11f));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
