package com.veldatia.gold.client.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.veldatia.gold.R;
import com.veldatia.gold.client.util.ImageLoader;

import kale.adapter.item.AdapterItem;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable photo page. A tap on the photo finishes the hosting activity.
 */
public class PhotoPreviewItem implements AdapterItem<String> {
    private PhotoViewAttacher mAttacher;
    private PhotoView ivPhoto;
    private FragmentActivity activity;

    public PhotoPreviewItem(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_photo_preview;
    }

    @Override
    public void bindViews(View root) {
        initView(root);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(String photo, int position) {
        // A new attacher is made on every bind of this PhotoView, and mAttacher keeps only the
        // latest one. The one before is cleaned up, so its listeners do not pile up.
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        mAttacher = new PhotoViewAttacher(ivPhoto);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                PhotoPreviewItem.this.activity.finish();
            }
        });
        ImageLoader.loadImage(photo, ivPhoto);
    }

    private void initView(View root) {
        ivPhoto = root.findViewById(R.id.iv_photo);
    }
}
