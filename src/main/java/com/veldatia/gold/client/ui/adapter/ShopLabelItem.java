/*
 * Renders one product tile in a two-column grid: image, title, base price, bonus and, when it
 * differs, a struck-through market price. Tapping the image opens the product detail screen by id.
 * The constructor computes one image height from the screen width so every tile image matches, and
 * handleData sets each tile's right margin from its position. A null product leaves the views
 * unchanged and makes image taps do nothing.
 */
package com.veldatia.gold.client.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ViewUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ShopLabelItem implements AdapterItem<ProductLabel> {

    private ImageView ivProduct;
    private TextView tvTitle;
    private TextView tvBasePrice;
    private TextView tvMarketPrice;
    private TextView tvBonus;
    private RelativeLayout rlContent;
    private int imageWidth;
    private BaseCompatActivity activity;
    ProductLabel mProductLabel;

    public ShopLabelItem(BaseCompatActivity activity) {
        this.activity = activity;
        // Each column gets half of the screen width after 24dp of gutters. Example: a 1080 px wide
        // screen where dip2px(24) returns 72 gives (1080 - 72) / 2 = 504 px.
        imageWidth = (ViewUtils.getScreenWidth(activity) - ViewUtils.dip2px(24)) / 2;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_shop_label;
    }

    @Override
    public void bindViews(View view) {
        ivProduct = (ImageView) view.findViewById(R.id.iv_product);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvBasePrice = (TextView) view.findViewById(R.id.tv_base_price);
        tvMarketPrice = (TextView) view.findViewById(R.id.tv_market_price);
        tvBonus = (TextView) view.findViewById(R.id.tv_bonus);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
    }

    @Override
    public void setViews() {
        ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductLabel != null) {
                    Router.build("activity://ProductDetailActivity").with("id", mProductLabel.id).go(activity);
                }
            }
        });
    }

    @Override
    public void handleData(ProductLabel product, int i) {
        this.mProductLabel = product;
        if (mProductLabel != null) {
            ivProduct.getLayoutParams().height = imageWidth;
            ImageLoader.loadImage(product.photo_url, ivProduct, R.mipmap.ic_product_default);
            tvTitle.setText(product.title);
            tvBasePrice.setText(String.format("￥ %s", product.base_price));
            tvBonus.setText(String.format("赚 ￥ %s", product.normal_bonus));
            // TextUtils.equals treats two nulls as equal, so the market price is hidden when both
            // prices are missing as well as when they match.
            if (!TextUtils.equals(product.base_price, product.market_price)) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                tvMarketPrice.setText(String.format("￥ %s", product.market_price));
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
            }
            // The cast needs the tile's parent to be laid out by a GridLayoutManager. Odd
            // positions get an 8dp right margin and even positions get 0; both cases are set
            // explicitly because tiles are reused.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlContent.getLayoutParams();
            if (i % 2 == 1) {
                layoutParams.rightMargin = ViewUtils.dip2px(8);
            } else {
                layoutParams.rightMargin = 0;
            }
        }
    }
}
