/*
 * Shows a list of image strings as pager pages, one HeadImageFragment per entry; a null list gives
 * zero pages. instantiateItem hands the image, the whole list and the position to each fragment,
 * including one the FragmentManager already holds, so every page gets current data.
 */
package com.veldatia.gold.client.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.veldatia.gold.client.ui.fragment.HeadImageFragment;

import java.util.ArrayList;

public class GoodsImagePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> homeSliders;

    public GoodsImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> homeSliders) {
        super(fragmentManager);
        this.homeSliders = homeSliders;
    }

    @Override
    public Fragment getItem(int position) {
        return HeadImageFragment.newInstance(homeSliders.get(position));
    }

    @Override
    public int getCount() {
        return null == homeSliders ? 0 : homeSliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HeadImageFragment fragment = (HeadImageFragment) super.instantiateItem(container, position);
        fragment.setHomeSlider(homeSliders.get(position));
        fragment.setPhotos(homeSliders);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
