/*
 * Binds one cell of a three-column photo grid used to share a product. A cell is either an
 * add-photo entry that opens a picker for up to nine images, or a photo with a toggle that marks
 * it as chosen. The constructor keeps the whole model list shared with the adapter, so the click
 * handler can count checked models across every cell before allowing another one. handleData must
 * run before any click, because the listener reads the model last bound to this cell. handleData
 * also sizes the cell from the screen width and picks an image loader by the model's type.
 */
package com.veldatia.gold.client.ui.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.ProductShareModel;
import com.veldatia.gold.client.ui.MultiImageShareActivity;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.util.matisse.PhotoSelectHelper;
import com.veldatia.helper.LogUtils;
import com.veldatia.helper.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.List;

import kale.adapter.item.AdapterItem;

public class ProductShareItem implements AdapterItem<ProductShareModel> {

    private BaseCompatActivity activity;
    int width;
    RelativeLayout fl_content;
    ImageView iv_share;
    ToggleButton cb_share;
    /**
     * This is the same list the adapter displays, used here only to count checked models, so a
     * toggle made in one cell is seen by isCanSelect in every other cell.
     */
    List<ProductShareModel> shareModels;
    ProductShareModel productShareModel;

    public ProductShareItem(BaseCompatActivity activity, List<ProductShareModel> models) {
        this.activity = activity;
        shareModels = models;
        // The screen width in pixels is read once, and handleData divides it by three for each
        // cell's height.
        width = ViewUtils.getScreenWidth(activity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product_share;
    }

    @Override
    public void bindViews(View view) {
        fl_content = (RelativeLayout) view.findViewById(R.id.fl_content);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        cb_share = (ToggleButton) view.findViewById(R.id.cb_share);
    }

    @Override
    public void setViews() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 131: the "add photo" entry
                if (productShareModel.type == ProductShareModel.TYPE_RESID) {
                    PhotoSelectHelper.nine(activity, MultiImageShareActivity.REQUEST_CODE_SELECT);
                } else {
                    // Unchecking is always allowed, and checking is allowed only while fewer than
                    // nine models are checked. The model flag and the toggle change together, so a
                    // later rebind shows the same state.
                    if (productShareModel.isChecked || isCanSelect()) {
                        productShareModel.isChecked = !productShareModel.isChecked;
                        cb_share.setChecked(productShareModel.isChecked);
                    } else {
                        ToastUtils.showToast("最多选择9张图片");
                    }
                }
            }
        });
    }

    @Override
    public void handleData(ProductShareModel productShareModel, int position) {
        this.productShareModel = productShareModel;
        // Example: on a 1080 px wide screen where dip2px(6) returns 18, the cell is 1080 / 3 - 18
        // = 342 px tall.
        fl_content.getLayoutParams().height = width / 3 - ViewUtils.dip2px(6);
        // Positions 2, 5, 8 and so on give 0, which is the rightmost column; those cells get no
        // padding, and all others get 3dp of right and bottom padding as gutters.
        int column = (position + 1) % 3;
        LogUtils.d("xxxx:" + column + "position:" + position);
        if (column == 0) {
            fl_content.setPadding(0, 0, 0, 0);
        } else {
            fl_content.setPadding(0, 0, ViewUtils.dip2px(3), ViewUtils.dip2px(3));
        }
        cb_share.setVisibility(productShareModel.type == ProductShareModel.TYPE_RESID ? View.GONE : View.VISIBLE);
        // The toggle is reset from the model on every bind because this cell's views are reused
        // for other positions.
        cb_share.setChecked(productShareModel.isChecked);
        if (productShareModel.type == ProductShareModel.TYPE_RESID) {
            ImageLoader.loadImage(R.mipmap.ic_select_photo, iv_share);
        } else if (productShareModel.type == ProductShareModel.TYPE_FILE) {
            ImageLoader.loadImage(productShareModel.imageUrl, iv_share, R.mipmap.ic_product_default);
        } else if (productShareModel.type == ProductShareModel.TYPE_ONLINE) {
            // For type 129 Glide downloads the image to a file. The file is stored on the model
            // it was asked for, and the view shows it only while the cell still holds that model.
            Glide.with(activity).load(productShareModel.imageUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    productShareModel.file = resource;
                    if (ProductShareItem.this.productShareModel == productShareModel) {
                        iv_share.setImageURI(Uri.fromFile(resource));
                    }
                }
            });

        }
    }

    /**
     * Counts the checked models in the shared list, treating a null or empty list as zero. With 8
     * checked it returns true so a ninth can be chosen; with 9 checked it returns false.
     */
    private boolean isCanSelect() {
        int number = 0;
        if (!DataUtils.isEmpty(shareModels)) {
            for (ProductShareModel model : shareModels) {
                if (model.isChecked) {
                    number++;
                }
            }
        }
        return number < 9;
    }
}
