/*
 * Wraps Glide requests bound to the application context, so loads follow the application lifecycle
 * rather than any one screen's. Each loader feeds a source into the shared `RequestManager` from
 * `getInstance()`, then applies caching, sizing, transformations and placeholder or error
 * drawables before targeting the given `ImageView`. String URLs always pass through
 * `UrlUtils.addImageHost` first, while resource ids and `Uri`s are loaded as given.
 */
package com.veldatia.gold.client.util;

import android.net.Uri;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {
    /**
     * Package-private constructor; every loader is static, so no instance is needed.
     */
    ImageLoader(){}

    /**
     * Called once per load, so each request goes through a `RequestManager` for the application
     * context.
     */
    public static RequestManager getInstance() {
        return Glide.with(BaseApplication.getContext());
    }

    /**
     * Crops to a circle and shows the default head image both while loading and when the load
     * fails.
     */
    public static void loadCircleAvatar(String url, ImageView imageView) {
        getInstance().load(UrlUtils.addImageHost(url))
                .bitmapTransform(new CropCircleTransformation(BaseApplication.getContext()))
                .placeholder(R.mipmap.ic_im_head_default)
                .error(R.mipmap.ic_im_head_default)
                .into(imageView);
    }

    /**
     * Decodes to a 200 by 200 pixel target and rounds corners with radius 18 and margin 0; no
     * placeholder or error drawable is set here.
     */
    public static void loadChatImage(String url, ImageView imageView) {
        getInstance().load(UrlUtils.addImageHost(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .bitmapTransform(new RoundedCornersTransformation(BaseApplication.getContext(), 18, 0))
                .into(imageView);
    }

    public static void loadImage(int resId, ImageView imageView) {
        loadImage(resId, imageView, R.mipmap.ic_placeholder, R.mipmap.ic_placeholder);
    }

    /**
     * Uses the single given drawable for both the placeholder and the error case.
     */
    public static void loadImage(String url, ImageView imageView, int res) {
        loadImage(url, imageView, res, res);
    }

    public static void loadImage(String url, ImageView imageView, int placeholderResId, int errorResId) {
        getInstance().load(UrlUtils.addImageHost(url))
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(int resourceId, ImageView imageView, int placeholderResId, int errorResId) {
        getInstance().load(resourceId)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(Uri uri, ImageView imageView, int placeholderResId, int errorResId) {
        getInstance().load(uri)
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Delegates to `loadRoundedImage` with the product default image as placeholder.
     */
    public static void loadVideoRoundedImage(String url, ImageView imageView){
        loadRoundedImage(url, imageView, R.mipmap.ic_product_default);
    }

    /**
     * Fits the image inside a 500 by 500 pixel target, with no placeholder or error drawable.
     */
    public static void loadImage(String url, ImageView imageView) {
        getInstance().load(UrlUtils.addImageHost(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .override(500, 500)
                .into(imageView);
    }

    /**
     * Transformations run in the order given, so `CenterCrop` fills the target first and the
     * radius 10 corners are then cut from that cropped bitmap.
     */
    public static void loadRoundedImage(String url, ImageView imageView, int placeholder) {
        getInstance().load(UrlUtils.addImageHost(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .bitmapTransform(new CenterCrop(BaseApplication.getContext()), new RoundedCornersTransformation(BaseApplication.getContext(), 10, 0))
                .into(imageView);
    }

    /**
     * Same circle crop as `loadCircleAvatar`, but the caller's drawable serves as both placeholder
     * and error.
     */
    public static void loadCircle(String url, ImageView imageView, int placeholder) {
        getInstance().load(UrlUtils.addImageHost(url))
                .bitmapTransform(new CropCircleTransformation(BaseApplication.getContext()))
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
