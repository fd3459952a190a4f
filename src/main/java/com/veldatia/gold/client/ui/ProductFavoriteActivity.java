/*
 * Hosts a GoodsFavoriteFragment under a UserComponent that it builds in onCreate and exposes
 * through getComponent, which that fragment calls to inject itself.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.ui.fragment.GoodsFavoriteFragment;
import com.chenenyu.router.annotation.Route;

/**
 * The favourite products, opened from the shop home's menu.
 */
@Route("activity://ProductFavoriteActivity")
public class ProductFavoriteActivity extends BaseToolBarActivity
        implements HasComponent<UserComponent> {

    /**
     * Built before the fragment is added, so on a first start it already exists when the
     * fragment's onActivityCreated asks for it.
     */
    private UserComponent userComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_favorite);
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
        setToolbarTitle("我的收藏");
        // Only a fresh start adds the fragment; on recreation the fragment manager restores the
        // earlier one, and adding again would stack two of them in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, GoodsFavoriteFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
