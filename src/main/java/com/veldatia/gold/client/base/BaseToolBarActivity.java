package com.veldatia.gold.client.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.veldatia.gold.R;
import com.veldatia.gold.client.widgets.swipeback.SwipeBackActivity;

/**
 * A screen whose layout may hold a Toolbar with the id toolbar. When it does, the toolbar becomes
 * the action bar, with an up arrow that closes the screen.
 */
public class BaseToolBarActivity extends SwipeBackActivity {

    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The layout's toolbar, or null when it has none.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
