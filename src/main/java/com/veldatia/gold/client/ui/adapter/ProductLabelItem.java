/*
 * Renders a labelled tile that is either a product or a trailing see-more tile, chosen by the
 * item's show_more flag. handleData fills or blanks the texts according to that flag, and the
 * image's click listener, set once, reads the last bound item to pick the destination. The
 * isRecommend flag fixed at construction decides which list screen a see-more tap opens.
 */
package com.veldatia.gold.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ProductLabelItem implements AdapterItem<ProductLabel> {

    private ImageView ivProduct;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvBonus;
    private TextView tvUnit;
    /**
     * Chooses between the recommend list and the shop label list for see-more taps; it has no
     * effect on product tiles.
     */
    private boolean isRecommend;
    private BaseCompatActivity activity;

    private ProductLabel mProductLabel;

    public ProductLabelItem(BaseCompatActivity activity, boolean isRecommend) {
        this.activity = activity;
        this.isRecommend = isRecommend;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_label;
    }

    @Override
    public void bindViews(View root) {
        ivProduct = (ImageView) root.findViewById(R.id.iv_product);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvPrice = (TextView) root.findViewById(R.id.tv_price);
        tvBonus = (TextView) root.findViewById(R.id.tv_bonus);
        tvUnit = (TextView) root.findViewById(R.id.tv_unit);
    }

    @Override
    public void setViews() {
        ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductLabel != null) {
                    if (mProductLabel.show_more) {
                        // A see-more tile with a more_id of zero or below does nothing when
                        // tapped.
                        if (mProductLabel.more_id > 0) {
                            if (isRecommend) {
                                Router.build("activity://RecommendProductActivity").with("EXTRA_LABEL_ID", mProductLabel.more_id).go(activity);
                            } else {
                                Router.build("activity://ShopLabelActivity").with("EXTRA_LABEL_ID", mProductLabel.more_id).go(activity);
                            }
                        }
                    } else {
                        Router.build("activity://ProductDetailActivity").with("id", mProductLabel.id).go(activity);
                    }
                }
            }
        });

    }

    @Override
    public void handleData(ProductLabel productLabel, int position) {
        mProductLabel = productLabel;
        if (!productLabel.show_more) {
            ImageLoader.loadImage(productLabel.photo_url, ivProduct, R.mipmap.ic_product_default);
            tvTitle.setText(productLabel.title);
            // The unit is written into its own view, tvUnit, so the price text holds only the
            // value.
            tvPrice.setText(String.format("%s", productLabel.base_price));
            tvBonus.setText(String.format("赚 \uffe5%s", productLabel.normal_bonus));
            tvUnit.setText("\uffe5");
        } else {
            // A see-more tile shows the ic_seemore image in place of a product photo, and every
            // text is blanked so a reused view keeps nothing from an earlier product.
            ImageLoader.loadImage("", ivProduct, R.mipmap.ic_seemore);
            tvTitle.setText("");
            tvPrice.setText("");
            tvBonus.setText("");
            tvUnit.setText("");
        }
    }
}
