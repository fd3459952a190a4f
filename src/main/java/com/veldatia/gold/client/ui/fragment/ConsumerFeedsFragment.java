/*
 * Shows the consumer feeds page in the web view supplied by BaseWebViewFragment. It loads the same
 * relative path once the view exists, and again each time refresh is called.
 */
package com.veldatia.gold.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewFragment;
import com.veldatia.gold.client.util.KeyBoardUtils;

public class ConsumerFeedsFragment extends BaseWebViewFragment {

    private static final String URL_FEEDS = "/pro/v1/feeds.html";

    public static ConsumerFeedsFragment newInstance() {
        return new ConsumerFeedsFragment();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.webview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl(URL_FEEDS);
    }

    /**
     * Closes any open soft keyboard before reloading. ConsumerFragment calls this whenever the
     * feeds tab is selected.
     */
    public void refresh() {
        KeyBoardUtils.closeAll(getActivity());
        loadUrl(URL_FEEDS);
    }
}
