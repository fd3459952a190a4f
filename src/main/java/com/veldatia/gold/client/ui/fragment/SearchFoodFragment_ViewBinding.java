package com.veldatia.gold.client.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldatia.gold.R;
import com.veldatia.gold.client.widgets.FoodSortView;

/**
 * Binds fragment_search_food's views to the fragment's fields. The constructor throws if a
 * required id is missing or its view has the wrong type.
 */
public class SearchFoodFragment_ViewBinding<T extends SearchFoodFragment> implements Unbinder {
  protected T target;

  private View rlIngredientView;

  @UiThread
  public SearchFoodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.tvIngredient = Utils.findRequiredViewAsType(source, R.id.tv_ingredient, "field 'tvIngredient'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    // rl_ingredient is looked up once for both the field and the click handler. It is kept in
    // rlIngredientView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_ingredient, "field 'rlIngredient' and method 'onClick'");
    target.rlIngredient = Utils.castView(view, R.id.rl_ingredient, "field 'rlIngredient'", RelativeLayout.class);
    rlIngredientView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open and close the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortBtn = Utils.findRequiredViewAsType(source, R.id.tb_food_sort, "field 'sortBtn'", ToggleButton.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.lvFoodList = Utils.findRequiredViewAsType(source, R.id.lv_food_list, "field 'lvFoodList'", ListView.class);
    target.foodSortView = Utils.findRequiredViewAsType(source, R.id.food_sort_view, "field 'foodSortView'", FoodSortView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.cbRecommend = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbRecommend'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws. Clearing target at the end marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTag = null;
    target.tvIngredient = null;
    target.indicator = null;
    target.rlIngredient = null;
    target.sortBtn = null;
    target.rlTop = null;
    target.lvFoodList = null;
    target.foodSortView = null;
    target.tvNull = null;
    target.cbRecommend = null;

    // Removing the listener drops the view's reference to the fragment.
    rlIngredientView.setOnClickListener(null);
    rlIngredientView = null;

    this.target = null;
  }
}
