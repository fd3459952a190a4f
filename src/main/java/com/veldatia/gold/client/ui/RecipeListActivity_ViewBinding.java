package com.veldatia.gold.client.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatia.gold.R;

/**
 * Binds rvMain and srlRefresh from the layout, and unbind clears both fields.
 */
public class RecipeListActivity_ViewBinding<T extends RecipeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups, so a missing id or a view of another type throws here.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvMain'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMain = null;
    target.srlRefresh = null;

    this.target = null;
  }
}
