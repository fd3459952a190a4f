/*
 * A horizontal settings row. The title TextView takes the free width on the left, and a
 * single-line, ellipsized value TextView sits at the right end. The title comes from android:text
 * in XML, read once in the constructor, and setIndicateText changes the value later.
 */
package com.veldatia.gold.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.util.ViewUtils;

/**
 * A row of a settings list: its title (android:text in the layout) on the left and a value
 * (setIndicateText) on the right, in the child tv_indicate.
 */
public class SettingItemView extends LinearLayout {

    /**
     * Holds only android:text, so index 0 of the TypedArray is the title.
     */
    private static final int[] ATTRS = {android.R.attr.text};

    private TextView tvTitle;
    private TextView tvIndicate;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dip2px(16);
        // Only the horizontal padding is replaced; the top and bottom padding set in the layout
        // are kept.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        setMinimumHeight(ViewUtils.dip2px(50));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.DKGRAY);
        // Width 0 with weight 1 gives the title all space left over, which pushes the value to the
        // right end.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvIndicate = new TextView(context);
        // The fixed id lets code find the value view by R.id.tv_indicate.
        tvIndicate.setId(R.id.tv_indicate);
        tvIndicate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvIndicate.setTextColor(Color.GRAY);
        tvIndicate.setGravity(Gravity.END);
        // A long value stays on one line and ends with an ellipsis.
        tvIndicate.setSingleLine(true);
        tvIndicate.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        params.leftMargin = ViewUtils.dip2px(16);
        addView(tvIndicate, params);

        // Views created in code have no attributes, so their title stays empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            tvTitle.setText(a.getText(0));
            // The TypedArray goes back to the system once the text has been read.
            a.recycle();
        }
    }

    public void setIndicateText(String text) {
        tvIndicate.setText(text);
    }
}
