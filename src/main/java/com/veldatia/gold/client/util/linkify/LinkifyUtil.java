package com.veldatia.gold.client.util.linkify;

import android.text.util.Linkify;
import android.widget.TextView;

public class LinkifyUtil {

    private LinkifyUtil() {
    }

    /**
     * Makes the web addresses and phone numbers in the text tappable.
     */
    public static void addLinks(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    }
}
