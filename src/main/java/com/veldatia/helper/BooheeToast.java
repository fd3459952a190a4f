/*
 * A static factory for the app's toasts; both overloads pass straight to Toast.makeText, and the
 * private constructor keeps the class from being instantiated.
 */
package com.veldatia.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts.
 */
public class BooheeToast {

    private BooheeToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
