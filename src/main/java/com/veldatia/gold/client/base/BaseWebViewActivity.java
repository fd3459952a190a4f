package com.veldatia.gold.client.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.chenenyu.router.Router;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.UrlUtils;

/**
 * A screen around a WebView. The layout from provideContentViewId() must hold a WebView with the
 * id webview and a view with the id progress_bar, shown while a page loads.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewActivity extends BaseToolBarActivity {

    protected WebView webView;
    private View progressBar;
    /**
     * Whether the page title becomes the toolbar title.
     */
    private boolean needSetTitle = true;

    protected abstract int provideContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the subclass binds its views.
        setContentView(provideContentViewId());
        webView = (WebView) findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        initWebView();
    }

    private void initWebView() {
        setUp(webView, new ProgressClient(progressBar) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (needSetTitle && !TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
            }
        });
    }

    /**
     * Settings shared by every web screen: JavaScript on, the app's own schemes open a screen
     * through the router (from the web host's pages), other links load in place (with the app's headers on the web host).
     */
    static void setUp(final WebView webView, WebChromeClient chromeClient) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // The app's own schemes open a screen through the router, from a page on the web
                // host only.
                if (!url.startsWith("http://") && !url.startsWith("https://")
                        && !url.startsWith("file://")) {
                    if (view.getUrl() != null && isHostUrl(view.getUrl())) {
                        Router.build(url).go(view.getContext());
                    }
                } else {
                    load(view, url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Shows the load progress on the progress view, which hides once the page is loaded.
     */
    static class ProgressClient extends WebChromeClient {
        private final View progressBar;

        ProgressClient(View progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar == null) {
                return;
            }
            if (progressBar instanceof ProgressBar) {
                ((ProgressBar) progressBar).setProgress(newProgress);
            }
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads a full URL, or a path on the web host (UrlUtils.getHost()). Pages on the web host get
     * the app's headers, which carry the session token.
     */
    public void loadUrl(String url) {
        load(webView, url);
    }

    static void load(WebView webView, String url) {
        url = UrlUtils.addUrlHost(url);
        if (isHostUrl(url)) {
            webView.loadUrl(url, UrlUtils.getHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    static boolean isHostUrl(String url) {
        Uri target = Uri.parse(url);
        Uri host = Uri.parse(UrlUtils.getHost());
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(host.getHost())
                && TextUtils.equals(target.getScheme(), host.getScheme());
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setNeedSetTitle(boolean needSetTitle) {
        this.needSetTitle = needSetTitle;
    }
}
