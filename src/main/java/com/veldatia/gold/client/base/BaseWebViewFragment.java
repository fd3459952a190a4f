package com.veldatia.gold.client.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.veldatia.gold.R;

/**
 * A fragment around a WebView. The layout from provideContentViewId() must hold a WebView with the
 * id webview and a view with the id progress_bar, shown while a page loads.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebViewFragment extends BaseFragment {

    protected WebView webView;

    protected abstract int provideContentViewId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        View progressBar = view.findViewById(R.id.progress_bar);
        BaseWebViewActivity.setUp(webView, new BaseWebViewActivity.ProgressClient(progressBar));
        return view;
    }

    /**
     * Loads a full URL, or a path on the web host (UrlUtils.getHost()). Pages on the web host get
     * the app's headers, which carry the session token.
     */
    public void loadUrl(String url) {
        BaseWebViewActivity.load(webView, url);
    }
}
