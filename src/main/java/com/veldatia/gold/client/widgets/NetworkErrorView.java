package com.veldatia.gold.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.util.ViewUtils;

/**
 * A bar across the top of the screen saying the phone is offline.
 */
public class NetworkErrorView extends PopupWindow {

    public NetworkErrorView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.error_network_msg);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFFE57373);
        text.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dip2px(10);
        text.setPadding(padding, padding, padding, padding);
        setContentView(text);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the bar go on to the screen below.
        setFocusable(false);
        setOutsideTouchable(false);
    }
}
