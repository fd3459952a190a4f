/*
 * Conversions from dp to pixels and from screen width to height, plus two views for empty lists.
 * dip2px uses the system display density and is used by the layout code below. getHeight scales a
 * picture's size to the screen width, and setViewScaleHeight applies that height to a view. The
 * empty views share one padded, centred vertical layout and the same text builder.
 */
package com.veldatia.gold.client.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewUtils {

    private ViewUtils() {
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 3, 1.5 dp gives 4.5 +
        // 0.5, which truncates to 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework dimension by name. An id of 0 means it was not found, and the
        // method then returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height of a picture width x height shown across the whole screen width.
     */
    public static int getHeight(Context context, int width, int height) {
        // A width of 0 or less cannot be scaled and would divide by zero, so the view wraps its
        // content instead.
        if (width <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Multiplying before dividing keeps precision in integer arithmetic. A 800x600 picture on
        // a 1080 px screen gives 1080 * 600 / 800 = 810.
        return getScreenWidth(context) * height / width;
    }

    /**
     * Gives the view the height that keeps the ratio width : height across the screen width.
     */
    public static void setViewScaleHeight(Context context, View view, int width, int height) {
        // The view must already have layout params, either from its parent or set earlier.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getHeight(context, width, height);
        view.setLayoutParams(params);
    }

    /**
     * The view shown for an empty list: a picture above a message.
     */
    public static View getNoneView(Context context, String message, int imageRes) {
        LinearLayout layout = newNoneLayout(context);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        layout.addView(image);
        TextView text = newText(context, message, 14, Color.GRAY);
        // A 12 dp gap separates the message from the picture.
        text.setPadding(0, dip2px(12), 0, 0);
        layout.addView(text);
        return layout;
    }

    /**
     * The view shown for an empty list: a title above a subtitle.
     */
    public static View getListNoneView(Context context, String title, String subtitle) {
        LinearLayout layout = newNoneLayout(context);
        layout.addView(newText(context, title, 16, Color.DKGRAY));
        TextView text = newText(context, subtitle, 13, Color.GRAY);
        text.setPadding(0, dip2px(8), 0, 0);
        layout.addView(text);
        return layout;
    }

    private static LinearLayout newNoneLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 80 dp top padding places the content in the upper part of the list area, and the
        // layout fills its parent.
        layout.setPadding(dip2px(24), dip2px(80), dip2px(24), dip2px(24));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static TextView newText(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
