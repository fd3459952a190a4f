/*
 * Shows short or long toasts through BooheeToast, using one Context stored by init. Every show
 * call reads that static field, so init must run first, or the context passed on is null.
 */
package com.veldatia.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public ToastUtils() {
    }

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void showToast(CharSequence charSequence) {
        BooheeToast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        BooheeToast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String charSequence) {
        BooheeToast.makeText(context, charSequence, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        BooheeToast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
