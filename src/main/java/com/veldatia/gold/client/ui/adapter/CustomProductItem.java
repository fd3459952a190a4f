/*
 * Renders one custom product row with a thumbnail, title, price, sale state and sales and view
 * counts, plus three actions. handleData records the product and its list position in fields that
 * the listeners from setViews read when tapped. A tap on the content posts the position on the
 * default EventBus and then opens the product's detail page. The more button opens an edit dialog
 * for the product, and the share button converts it for a share dialog. Both dialogs are shown
 * through the activity's support fragment manager.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.event.PositionEvent;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.ui.fragment.EditServiceDialog;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class CustomProductItem implements AdapterItem<CustomProduct> {

    private ConstraintLayout viewContent;
    private ImageView        ivProduct;
    private TextView         tvTitle;
    private TextView         tvPrice;
    private TextView         tvSalesCount;
    private TextView         tvViewsCount;
    private TextView         tvState;
    private TextView         btnMore;
    private TextView         btnShare;
    private CustomProduct    product;
    private BaseCompatActivity activity;
    /**
     * List position of the last bound product, sent in the PositionEvent posted when the content
     * is tapped.
     */
    private int position;
    public CustomProductItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_custom_product;
    }

    @Override
    public void bindViews(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvPrice = root.findViewById(R.id.tv_price);
        viewContent = root.findViewById(R.id.view_content);
        ivProduct = root.findViewById(R.id.iv_product);
        tvSalesCount = root.findViewById(R.id.tv_sales_count);
        tvViewsCount = root.findViewById(R.id.tv_views_count);
        tvState = root.findViewById(R.id.tv_state);
        btnMore = root.findViewById(R.id.btn_more);
        btnShare = root.findViewById(R.id.btn_share);
    }

    @Override
    public void setViews() {
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before routing starts, carrying the position from the latest
                // handleData.
                EventBus.getDefault().post(new PositionEvent().setPosition(position));
                // The detail page receives the product id under the key EXTRA_PRODUCT_ID.
                Router.build("activity://CustomProductDetailActivity")
                        .with("EXTRA_PRODUCT_ID", product.id)
                        .go(activity);
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the product currently bound to this row and shown with
                // the tag EditServiceDialog.
                EditServiceDialog instance = EditServiceDialog.newInstance(product);
                instance.show(activity.getSupportFragmentManager(), "EditServiceDialog");
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any bind finds product null and opens nothing.
                if (product != null) {
                    // The custom product is converted into the ProductShare form that
                    // ShareProductDialog takes.
                    ProductShare productShare = ProductShare.convertFromCustomProduct(product);
                    ShareProductDialog share = ShareProductDialog.newInstance(productShare);
                    share.show(activity.getSupportFragmentManager(), "ShareProductDialog");
                }
            }
        });
    }

    @Override
    public void handleData(CustomProduct product, int i) {
        this.position =i;
        this.product = product;
        // A placeholder resource is passed along with the thumbnail URL to the image loader.
        ImageLoader.loadImage(product.thumb_photo_url, ivProduct, R.mipmap.ic_placeholder_prodcut);
        tvTitle.setText(product.title);
        tvPrice.setText(product.base_price);
        // Only STATE_ON_SALE gets the first label; every other state shows the second.
        tvState.setText(product.state == CustomProduct.STATE_ON_SALE ? "销售中" : "未上架");
        // The counts follow fixed label prefixes, so a sales_count of 3 shows the sales prefix
        // followed by 3.
        tvSalesCount.setText("销量" + product.sales_count);
        tvViewsCount.setText("浏览" + product.views_count);
    }
}
