/*
 * Shows one product image, taken from setHomeSlider or from the newInstance argument, and opens
 * ProductPreviewActivity when tapped. The setters only write fields, so only the argument URL is
 * kept when the fragment manager recreates the fragment. openPreview sends the full photo list
 * with the stored position when setPhotos was called, and otherwise just this image at position 0.
 */
package com.veldatia.gold.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.ui.ProductPreviewActivity;
import com.veldatia.gold.client.util.ImageLoader;

import java.util.ArrayList;

/**
 * One photo page of the product detail pager. A tap opens all the product's photos full screen,
 * at this one.
 */
public class HeadImageFragment extends Fragment {

    private static final String KEY_HOME_SLIDER = "home_slider";

    /**
     * A value from setHomeSlider takes precedence; the argument is read only if this is still null
     * when the view is created.
     */
    private String homeSlider;
    private ArrayList<String> photos;
    private int position;
    private ImageView ivImage;

    public static HeadImageFragment newInstance(String url) {
        HeadImageFragment fragment = new HeadImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_HOME_SLIDER, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHomeSlider(String homeSlider) {
        this.homeSlider = homeSlider;
        // ivImage is null until onCreateView, so calling this earlier only stores the URL, which
        // onCreateView then loads.
        if (ivImage != null) {
            ImageLoader.loadImage(homeSlider, ivImage, R.mipmap.ic_product_default);
        }
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    /**
     * Index into photos of this page's image; it is used only when photos is non-null.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_head_image, container, false);
        ivImage = (ImageView) view.findViewById(R.id.iv_image);
        // A URL set through setHomeSlider before the view exists wins over the argument.
        if (homeSlider == null && getArguments() != null) {
            homeSlider = getArguments().getString(KEY_HOME_SLIDER);
        }
        ImageLoader.loadImage(homeSlider, ivImage, R.mipmap.ic_product_default);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview();
            }
        });
        return view;
    }

    private void openPreview() {
        ArrayList<String> list = new ArrayList<>();
        // The photos are copied into a new list, so the extra does not share the object passed to
        // setPhotos.
        if (photos != null) {
            list.addAll(photos);
        } else if (homeSlider != null) {
            list.add(homeSlider);
        }
        // With neither photos nor a URL there is nothing to preview, so the tap does nothing.
        if (list.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProductPreviewActivity.class);
        intent.putStringArrayListExtra(ProductPreviewActivity.PHOTO_LIST, list);
        // Example: three photos with position 2 open at the third photo, while a single-item list
        // made from homeSlider opens at 0. The position is not checked against the list size.
        intent.putExtra(ProductPreviewActivity.PHOTO_POSITION, photos != null ? position : 0);
        startActivity(intent);
    }
}
