/*
 * Pages through showcase banners as fragments, each built from one showcase's photo_url and schema
 * and carrying them in its arguments. The adapter keeps a reference to the list it is given rather
 * than a copy. Because getItemPosition reports every page as gone, the pager discards and
 * recreates all pages on each notifyDataSetChanged.
 */
package com.veldatia.gold.client.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Showcase;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.Router;

import java.util.List;

/**
 * One banner page per showcase of the given list. The hosts refill the same list and call
 * notifyDataSetChanged, so every page is rebuilt then.
 */
public class ShopBannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This is the caller's own list, so changes to it show after notifyDataSetChanged; a null list
     * counts as zero pages.
     */
    private List<Showcase> showcases;

    public ShopBannerPagerAdapter(FragmentManager fm, List<Showcase> showcases) {
        super(fm);
        this.showcases = showcases;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so an empty or null list never reaches
        // this call.
        Showcase showcase = showcases.get(position);
        return BannerFragment.newInstance(showcase.photo_url, showcase.schema);
    }

    @Override
    public int getCount() {
        return showcases == null ? 0 : showcases.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged; without
        // it, pages at unchanged positions would keep the old image and schema.
        return POSITION_NONE;
    }

    /**
     * A banner image; a tap opens the showcase's schema.
     */
    public static class BannerFragment extends Fragment {
        private static final String KEY_PHOTO_URL = "photo_url";
        private static final String KEY_SCHEMA = "schema";

        /**
         * The values go into arguments rather than fields, so a fragment that
         * FragmentStatePagerAdapter restores from saved state gets them back.
         */
        public static BannerFragment newInstance(String photoUrl, String schema) {
            BannerFragment fragment = new BannerFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PHOTO_URL, photoUrl);
            args.putString(KEY_SCHEMA, schema);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_bannar, container, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ImageLoader.loadImage(getArguments().getString(KEY_PHOTO_URL), image);
            // Captured as final for the listener; a null or empty schema makes a tap do nothing.
            final String schema = getArguments().getString(KEY_SCHEMA);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(schema)) {
                        // The schema is passed through UrlUtils.addUrlHost, and the result is the
                        // route handed to Router.
                        Router.build(UrlUtils.addUrlHost(schema)).go(getActivity());
                    }
                }
            });
            return view;
        }
    }
}
