package com.veldatia.gold.client.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.chenenyu.router.Router;
import com.veldatia.gold.R;
import com.veldatia.gold.client.util.UrlUtils;

/**
 * A fragment around a WebView. The layout from provideContentViewId() must hold a WebView with the
 * id webview and a view with the id progress_bar, shown while a page loads.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewFragment extends BaseFragment {

    protected WebView webView;
    private View progressBar;

    protected abstract int provideContentViewId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progress_bar);
        initWebView();
        return view;
    }

    private void initWebView() {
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
                // The app's own schemes open a screen through the router.
                if (!url.startsWith("http://") && !url.startsWith("https://")
                        && !url.startsWith("file://")) {
                    Router.build(url).go(getActivity());
                } else {
                    loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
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
        });
    }

    /**
     * Loads a full URL, or a path on the web host (UrlUtils.getHost()). Pages on the web host get
     * the app's headers, which carry the session token.
     */
    public void loadUrl(String url) {
        url = UrlUtils.addUrlHost(url);
        if (BaseWebViewActivity.isHostUrl(url)) {
            webView.loadUrl(url, UrlUtils.getHeaders());
        } else {
            webView.loadUrl(url);
        }
    }
}
