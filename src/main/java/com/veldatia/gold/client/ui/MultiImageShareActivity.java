/*
 * Grid of images to share in one post, built from a ProductShare intent extra, a QR-code image
 * rendered to a file, and pictures picked with Matisse. All entries live in shareModels, which the
 * adapter wraps and which each ProductShareItem also receives. The QR image arrives later from a
 * Glide download, so the grid first shows without it and is refreshed when the file is saved. The
 * copy-share button hands the list and the share text to ShareUtils once a required app package is
 * found installed.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.model.ProductShareModel;
import com.veldatia.gold.client.ui.adapter.ProductShareItem;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.FileUtils;
import com.veldatia.gold.client.util.ImageUtils;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.helper.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chenenyu.router.annotation.Route;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

@Route("activity://MultiImageShareActivity")
public class MultiImageShareActivity extends BaseToolBarActivity {

    ProductShareAdapter adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Read once from the intent; null when the extra is missing, which leaves the grid empty and
     * sends null share text.
     */
    ProductShare productShare;

    /**
     * Matched in onActivityResult to accept picks returned by Matisse.
     */
    public static final int REQUEST_CODE_SELECT = 1;

    private List<ProductShareModel> shareModels = new ArrayList<>();

    @OnClick({R.id.btn_copy_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_share:
                // Sharing stops with a toast unless this package is installed.
                if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
                    ToastUtils.showToast("请先安装微信");
                    break;
                }
                ShareUtils.shareMultiplePictureToTimeLine(activity, shareModels,
                        productShare == null ? null : productShare.share_recommend);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_share);
        ButterKnife.bind(this);

        handleIntent();
        initRecyclerView();
    }

    private void handleIntent() {
        productShare = getIntent().getParcelableExtra("product_share");
        if (null != productShare) {
            if (!DataUtils.isEmpty(productShare.photos)) {
                for (String s : productShare.photos) {
                    // Each photo URL becomes an online entry with its flag set to true.
                    shareModels.add(new ProductShareModel(s, ProductShareModel.TYPE_ONLINE,
                            true));
                }
            }
            if (!TextUtils.isEmpty(productShare.qrcode_url)) {
                // Inflated without a parent and never added to the screen; it serves only as the
                // source for the saved bitmap.
                final View view_qrcode = LayoutInflater.from(activity).inflate(R.layout.view_qrcode, null);
                final ImageView iv_qrcode = (ImageView) view_qrcode.findViewById(R.id.iv_qrcode);
                Glide.with(activity)
                        .load(productShare.qrcode_url)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                // Render the QR code view to a cached JPEG and add it as a share image
                                iv_qrcode.setImageURI(Uri.fromFile(resource));
                                // A millisecond timestamp names the file, so each download writes
                                // a new cache file.
                                String filePath = FileUtils.getImageCache() + File.separator +
                                        System.currentTimeMillis() + ".jpg";
                                if (!FileUtils.isFileExists(filePath)) {
                                    FileUtils.createOrExistsFile(filePath);
                                }
                                // The QR entry is added only when saving the JPEG reports success;
                                // the trailing entry below is added either way.
                                if (ImageUtils.save(ImageUtils.loadBitmapFromView(view_qrcode), filePath, Bitmap.CompressFormat.JPEG, true)) {
                                    shareModels.add(new ProductShareModel(filePath, ProductShareModel.TYPE_FILE,
                                            true));
                                }

                                // A resource-type entry with an empty path and a false flag; it
                                // stays last, and picked images are inserted before it.
                                shareModels.add(new ProductShareModel("", ProductShareModel.TYPE_RESID,
                                        false));
                                notifyDataSetChanged();
                            }
                        });
            }
        }
    }

    private void initRecyclerView() {
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new ProductShareAdapter(shareModels);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignored unless the result is RESULT_OK with data and carries REQUEST_CODE_SELECT.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {
                List<String> pathList = Matisse.obtainPathResult(data);
                if (!DataUtils.isEmpty(pathList)) {
                    for (String s : pathList) {
                        // When no QR URL was given, no trailing entry exists and the last element
                        // is a photo, so picks go before that photo.
                        if (!DataUtils.isEmpty(shareModels)) {
                            // Insert before the trailing entry
                            int length = shareModels.size();
                            // The flag uses the size before this insert: with 5 entries the pick
                            // goes at index 4 with true, and once the list holds 10 or more, new
                            // picks get false.
                            shareModels.add(shareModels.size() - 1,
                                    new ProductShareModel(s, ProductShareModel.TYPE_FILE,
                                            length <= 9));
                        } else {
                            // On an empty list each pick is appended with the flag true.
                            shareModels.add(new ProductShareModel(s, ProductShareModel.TYPE_FILE,
                                    true));
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }

    private void notifyDataSetChanged() {
        // The adapter is null until initRecyclerView runs, so a refresh before then is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class ProductShareAdapter extends CommonRcvAdapter<ProductShareModel> {

        public ProductShareAdapter(@Nullable List<ProductShareModel> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // The view type is ignored; each item gets the whole shareModels list, not just its
            // own entry.
            return new ProductShareItem(activity, shareModels);
        }
    }
}
