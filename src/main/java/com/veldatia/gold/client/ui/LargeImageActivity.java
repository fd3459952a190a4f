/*
 * Displays one image, whose URL comes from the KEY_IMAGE_URL extra, in a zoomable PhotoView.
 * Callers start it either plainly through comeOnBaby or with a shared-element animation through
 * openWithTransition. In the animated case, the tapped view and ivLarge are given the same
 * transition name, which pairs them, and the tap handler's finishAfterTransition plays the
 * animation back.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.util.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One image full screen, zoomable. A tap closes it.
 */
public class LargeImageActivity extends BaseCompatActivity {

    public static final String KEY_IMAGE_URL = "image_url";
    /**
     * Set on both the source view and ivLarge; the animation pairs the two views only when the
     * names match.
     */
    private static final String TRANSITION_NAME = "large_image";

    @BindView(R.id.iv_large)
    PhotoView ivLarge;

    /**
     * Starts the screen without a shared-element animation, passing the URL as the KEY_IMAGE_URL
     * extra.
     */
    public static void comeOnBaby(Activity activity, String url) {
        Intent intent = new Intent(activity, LargeImageActivity.class);
        intent.putExtra(KEY_IMAGE_URL, url);
        activity.startActivity(intent);
    }

    /**
     * Opens the image growing out of the tapped view.
     */
    public static void openWithTransition(Activity activity, String url, View shared) {
        Intent intent = new Intent(activity, LargeImageActivity.class);
        intent.putExtra(KEY_IMAGE_URL, url);
        // This replaces any transition name the shared view already had.
        ViewCompat.setTransitionName(shared, TRANSITION_NAME);
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, shared, TRANSITION_NAME);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image);
        ButterKnife.bind(this);
        // Must equal the name set on the source view in openWithTransition for the entering
        // animation to target this view.
        ViewCompat.setTransitionName(ivLarge, TRANSITION_NAME);
        // Without the extra, getStringExtra returns null and that null goes to ImageLoader
        // unchanged.
        ImageLoader.loadImage(getIntent().getStringExtra(KEY_IMAGE_URL), ivLarge);
        ivLarge.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // When the screen was opened with a transition, this plays the return animation;
                // otherwise it simply finishes.
                ActivityCompat.finishAfterTransition(LargeImageActivity.this);
            }
        });
    }
}
