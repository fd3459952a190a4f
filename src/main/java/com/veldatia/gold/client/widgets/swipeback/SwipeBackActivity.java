/*
 * An activity base that creates a SwipeBackLayout in onCreate and attaches it to itself in
 * onPostCreate. The gesture methods pass through to that layout, so they work only after
 * super.onCreate has run.
 */
package com.veldatia.gold.client.widgets.swipeback;

import android.os.Bundle;

import com.veldatia.gold.client.base.BaseCompatActivity;

/**
 * A screen that the user can close by dragging it from the left edge.
 */
public class SwipeBackActivity extends BaseCompatActivity implements SwipeBackActivityBase {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so subclasses can configure it in their own onCreate after calling super.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the whole of onCreate, subclasses included, so their content
        // view is already set when the layout attaches.
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
