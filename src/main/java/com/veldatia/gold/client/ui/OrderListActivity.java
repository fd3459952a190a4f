/*
 * Builds a UserComponent, injects itself, and keeps the component for getComponent so the hosted
 * OrderListFragment can inject from it. The fragment is looked up by tag and is only created and
 * added when absent, so after recreation the restored instance is reused.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.ui.fragment.OrderListFragment;
import com.chenenyu.router.annotation.Route;

/**
 * The adviser's orders of every type, in one OrderListFragment. The fragment does not load by
 * itself, so this screen starts its first load.
 */
@Route("activity://OrderListActivity")
public class OrderListActivity extends BaseToolBarActivity implements HasComponent<UserComponent> {

    private static final String TAG_ORDER_LIST = "OrderListFragment";

    /**
     * Assigned in onCreate before the fragment is added, so getComponent returns null only before
     * that point.
     */
    private UserComponent userComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        userComponent.inject(this);
        setToolbarTitle("我的订单");
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so the lookup prevents a second copy.
        OrderListFragment fragment = (OrderListFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_ORDER_LIST);
        if (fragment == null) {
            // A null type lists orders of every type.
            fragment = OrderListFragment.newInstance(null);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment, TAG_ORDER_LIST)
                    .commitAllowingStateLoss();
        }
        // Runs for a found or a new fragment alike, so a load also happens after recreation; for a
        // new fragment the add has been committed but may not have executed yet.
        fragment.initLoadData();
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
