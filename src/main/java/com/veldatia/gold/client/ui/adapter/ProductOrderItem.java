/*
 * Renders one order in an order list: the buyer's avatar and nickname, the order state, the items,
 * and totals for item count, paid price and carriage. handleData parses the order's detail into a
 * ProductOrder and picks one of three item layouts by how many items it holds. The order is stored
 * in a field that the click listeners, attached once in setViews, read when tapped: the content
 * area opens the order detail, and the avatar and the nickname both open the buyer's profile.
 */
package com.veldatia.gold.client.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.CartProduct;
import com.veldatia.gold.client.model.Order;
import com.veldatia.gold.client.model.ProductOrder;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ViewUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ProductOrderItem implements AdapterItem<Order> {

    private Order mOrder;
    BaseCompatActivity activity;

    public ProductOrderItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_order_list;
    }

    @Override
    public void bindViews(View root) {
        rlItemOrder = (RelativeLayout) root.findViewById(R.id.rl_item_order);
        mLlContent = (LinearLayout) root.findViewById(R.id.ll_content);
        ivAvatar = (ImageView) root.findViewById(R.id.iv_avatar);
        mIvThumb = (ImageView) root.findViewById(R.id.iv_thumb);
        tvNickname = (TextView) root.findViewById(R.id.tv_nickname);
        mTvOrderState = (TextView) root.findViewById(R.id.tv_order_state);
        mTvOrderPriceTitle = (TextView) root.findViewById(R.id.tv_order_price_title);
        mTvOrderPrice = (TextView) root.findViewById(R.id.tv_order_price);
        mTvCarriage = (TextView) root.findViewById(R.id.tv_carriage);
        mTvSubTitle = (TextView) root.findViewById(R.id.tv_sub_title);
        mTvTitle = (TextView) root.findViewById(R.id.tv_title);
        mTvQuantity = (TextView) root.findViewById(R.id.tv_quantity);
        mTvPrice = (TextView) root.findViewById(R.id.tv_price);
        llImage = (LinearLayout) root.findViewById(R.id.image_list);
    }

    RelativeLayout rlItemOrder;
    LinearLayout mLlContent;
    ImageView ivAvatar;
    ImageView mIvThumb;
    TextView tvNickname;
    TextView mTvOrderState;
    TextView mTvOrderPriceTitle;
    TextView mTvOrderPrice;
    TextView mTvCarriage;
    TextView mTvSubTitle;
    TextView mTvTitle;
    TextView mTvQuantity;
    TextView mTvPrice;
    LinearLayout llImage;

    @Override
    public void setViews() {
        // The avatar and the nickname get separate instances of the same listener class, so both
        // taps lead to the same profile.
        mLlContent.setOnClickListener(new DetailOnclck());
        ivAvatar.setOnClickListener(new AvatarOnclck());
        tvNickname.setOnClickListener(new AvatarOnclck());
    }

    @Override
    public void handleData(Order order, int position) {
        mOrder = order;
        // The detail is turned into its string form and parsed as JSON into a ProductOrder, which
        // supplies the items and the carriage.
        ProductOrder productOrder = GsonUtils.parseJson(order.detail.toString(), ProductOrder.class);

        mTvOrderState.setText(mOrder.state_text);
        // Without a user the default avatar and an empty nickname are shown.
        if (mOrder.user != null) {
            ImageLoader.loadCircleAvatar(mOrder.user.avatar_url, ivAvatar);
            tvNickname.setText(mOrder.user.nickname);
        } else {
            ImageLoader.loadCircleAvatar(null, ivAvatar);
            tvNickname.setText("");
        }
        int length = productOrder.items.size();
        // With no items neither the item area nor the thumbnail strip is shown; the three summary
        // lines are still written.
        if (length == 0) {
            rlItemOrder.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
        } else if (length == 1) {
            llImage.setVisibility(View.GONE);
            rlItemOrder.setVisibility(View.VISIBLE);
            CartProduct cartProduct = productOrder.items.get(0);
            mTvTitle.setText(cartProduct.title);
            mTvPrice.setText(String.format(activity.getString(R.string.product_order_sku_price), cartProduct.base_price));
            mTvQuantity.setText(String.format(activity.getString(R.string.order_sku_quantity), cartProduct.quantity));
            ImageLoader.loadRoundedImage(cartProduct.photo_url, mIvThumb, R.mipmap.ic_im_product);
        } else {
            rlItemOrder.setVisibility(View.GONE);
            llImage.setVisibility(View.VISIBLE);
            llImage.removeAllViews();
            for (int i = 0; i < length; i++) {
                ImageView img = new ImageView(activity);
                img.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(90f), ViewUtils.dip2px(90f)));
                // The first thumbnail has padding only on its right and later ones on both sides;
                // these paddings are raw pixels, not dip.
                if (i == 0) {
                    img.setPadding(0, 0, 8, 0);
                } else {
                    img.setPadding(8, 0, 8, 0);
                }
                ImageLoader.loadImage(productOrder.items.get(i).photo_url, img);
                // Only the first three thumbnails join the strip: with five items, thumbnails 0, 1
                // and 2 are added.
                if (i < 3) {
                    llImage.addView(img);
                }
            }
        }
        // This holds only for item counts that took the strip branch, so the marker text is
        // appended after the three thumbnails, as with five items; with exactly three items
        // nothing follows them.
        if (length > 3) {
            TextView tvPoint = new TextView(activity);
            tvPoint.setPadding(8, 0, 8, 0);
            tvPoint.setTextColor(activity.getResources().getColor(R.color.light_font_color));
            // The marker size is converted from 8 dip and passed as pixels.
            tvPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(8f));
            tvPoint.setText("\u00b7\u00b7\u00b7");
            llImage.addView(tvPoint);
        }
        // The count shown comes from CartProduct.productsCount over the items rather than from
        // length.
        mTvOrderPriceTitle.setText(String.format(activity.getString(R.string.order_list_size), CartProduct.productsCount(productOrder.items)));
        // The paid price is read from the order itself, while the carriage comes from the parsed
        // detail.
        mTvOrderPrice.setText(String.format(activity.getString(R.string.order_list_price), order.paid_price));
        mTvCarriage.setText(String.format(activity.getString(R.string.order_list_carriage), productOrder.carriage));

    }

    class DetailOnclck implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps before the first bind find no order and are ignored.
            if (mOrder != null) {
                Router.build("activity://ProductOrderDetailActivity").with("key_order_id", mOrder.id).go(activity);
            }
        }
    }

    class AvatarOnclck implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Orders without a user ignore taps, matching the empty nickname and default avatar
            // shown for them.
            if (mOrder != null && mOrder.user != null) {
                Router.build("activity://ConsumerProfileActivity").with("id", mOrder.user.id).go(activity);
            }
        }
    }
}
