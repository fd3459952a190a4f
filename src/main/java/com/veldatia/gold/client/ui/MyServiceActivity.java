/*
 * Hosts MyProductFragment in the content container and builds a user component that it both
 * injects itself with and keeps, handing it out through getComponent. The component is built in
 * onCreate before the fragment transaction, so a fragment asking its host for it finds it already
 * set.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.ui.fragment.MyProductFragment;
import com.chenenyu.router.annotation.Route;

@Route("activity://MyServiceActivity")
public class MyServiceActivity extends BaseToolBarActivity implements HasComponent<UserComponent> {

    UserComponent userComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        initInject();
        handleIntent();
    }

    private void initInject() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after state has been saved; every
     * onCreate, including after recreation, swaps in a new fragment instance.
     */
    private void handleIntent() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content,
                MyProductFragment.newInstance()).commitAllowingStateLoss();
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
