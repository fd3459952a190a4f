/*
 * Puts plain text on the system clipboard, replacing what was there, using the context from Utils.
 */
package com.veldatia.gold.client.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getContext().getSystemService
                (Context.CLIPBOARD_SERVICE);
        // The label "text" only names the clip; pasting gives the text itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
