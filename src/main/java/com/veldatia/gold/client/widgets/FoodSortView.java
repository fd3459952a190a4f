/*
 * A drop-down of sort orders laid over the food results. A dimmed FrameLayout holds a white
 * vertical list of TextViews built by setTypeList. selectIndex decides which item refreshSelection
 * colours. Item taps update the selection, hide the panel and report the chosen order. A tap on
 * the frame outside the list hides it and reports a bottom click. setTypeList must come before
 * setSelectIndex has anything to colour, though either order ends with the correct highlight.
 */
package com.veldatia.gold.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.client.model.FoodSortType;
import com.veldatia.gold.client.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel over the food results listing the sort orders, with the selected one highlighted. It is
 * hidden until show(). Tapping an order closes it and reports the order; tapping the dimmed
 * part below the list closes it and reports onBottomClick().
 */
public class FoodSortView extends FrameLayout {

    /**
     * Colour of the selected order's text; the others are dark grey.
     */
    private static final int COLOR_SELECTED = 0xFFFF5A5F;

    public interface OnSortClickListener {
        void onSortItemClick(FoodSortType sortType);

        void onBottomClick();
    }

    private final LinearLayout llTypes;
    private List<FoodSortType> typeList = new ArrayList<>();
    /**
     * -1 means no order is highlighted. Any index outside the list also highlights nothing.
     */
    private int selectIndex = -1;
    private OnSortClickListener listener;

    public FoodSortView(Context context) {
        this(context, null);
    }

    public FoodSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Half-transparent black dims the results beneath the panel.
        setBackgroundColor(0x80000000);
        setVisibility(View.GONE);
        // Only taps that reach the frame itself, which is the dimmed area below the list, land
        // here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onBottomClick();
                }
            }
        });
        llTypes = new LinearLayout(context);
        llTypes.setOrientation(LinearLayout.VERTICAL);
        llTypes.setBackgroundColor(Color.WHITE);
        // Taps on the list itself do not reach the dimmed part.
        llTypes.setClickable(true);
        addView(llTypes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    public void setTypeList(List<FoodSortType> types) {
        // The list is kept by reference. Rows are rebuilt from scratch, so calling it again
        // replaces the old rows.
        typeList = types;
        llTypes.removeAllViews();
        for (int i = 0; i < types.size(); i++) {
            llTypes.addView(newItem(types.get(i), i));
        }
        // New rows have no colour set until refreshSelection applies the current index to them.
        refreshSelection();
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        refreshSelection();
    }

    public void setOnSortClickListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /**
     * Each row captures its own type and index, so a click reports the row that was built for it.
     */
    private TextView newItem(final FoodSortType type, final int index) {
        TextView item = new TextView(getContext());
        item.setText(type.name);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dip2px(16);
        item.setPadding(padding, 0, padding, 0);
        item.setMinHeight(ViewUtils.dip2px(44));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated before dismiss and the callback, so the listener
                // already sees the new selection.
                setSelectIndex(index);
                dismiss();
                if (listener != null) {
                    listener.onSortItemClick(type);
                }
            }
        });
        return item;
    }

    private void refreshSelection() {
        // Assumes every child of llTypes is a TextView, which holds because only newItem adds
        // rows.
        for (int i = 0; i < llTypes.getChildCount(); i++) {
            ((TextView) llTypes.getChildAt(i)).setTextColor(i == selectIndex ? COLOR_SELECTED
                    : Color.DKGRAY);
        }
    }
}
