package com.veldatia.gold.client.util.matisse;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * Opens the picture picker. The picked paths come back to onActivityResult with the request code
 * and are read with Matisse.obtainPathResult(data).
 */
public class PhotoSelectHelper {

    private PhotoSelectHelper() {
    }

    /**
     * Picks one picture.
     */
    public static void one(Activity activity, int requestCode) {
        select(activity, 1, requestCode);
    }

    /**
     * Picks up to nine pictures.
     */
    public static void nine(Activity activity, int requestCode) {
        select(activity, 9, requestCode);
    }

    private static void select(Activity activity, int max, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(max)
                .forResult(requestCode);
    }
}
