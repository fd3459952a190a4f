/*
 * Wraps a GoodsAllFragment created by newInstance(false, true) as a child fragment inside
 * fl_goods, after injecting itself from the host's UserComponent.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.injection.component.UserComponent;

/**
 * Holds the favourites list: a GoodsAllFragment in favourite mode, added once as a child.
 */
public class GoodsFavoriteFragment extends BaseFragment {

    private static final String TAG_GOODS = "GoodsAllFragment";

    public static GoodsFavoriteFragment newInstance() {
        return new GoodsFavoriteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_favorite, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must supply a UserComponent, as ProductFavoriteActivity does. Injection waits
        // until onActivityCreated so that the activity's component has been built.
        getComponent(UserComponent.class).inject(this);
        // The tag check means a child restored by the child fragment manager after recreation is
        // not joined by a second one.
        if (getChildFragmentManager().findFragmentByTag(TAG_GOODS) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_goods, GoodsAllFragment.newInstance(false, true), TAG_GOODS)
                    .commitAllowingStateLoss();
        }
    }
}
