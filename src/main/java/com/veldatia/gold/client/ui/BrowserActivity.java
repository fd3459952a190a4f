/*
 * Opens a web screen for one URL. comeOnBaby puts the title and URL into the intent and starts the
 * screen. onCreate runs after the base class has set the layout and the WebView, then sets the
 * toolbar title and loads the URL.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewActivity;

/**
 * In-app browser for one URL (http(s) or a file:///android_asset page). With a title the toolbar
 * shows it; without one it shows the page's own title.
 */
public class BrowserActivity extends BaseWebViewActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    /**
     * With no title, the toolbar follows the page's own title.
     */
    public static void comeOnBaby(Context context, String url) {
        comeOnBaby(context, null, url);
    }

    public static void comeOnBaby(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout and sets up webView, so the title and loadUrl calls
        // below have their views ready.
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            // Stops copying the page title, so onReceivedTitle does not replace the given title.
            setNeedSetTitle(false);
            setToolbarTitle(title);
        }
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
