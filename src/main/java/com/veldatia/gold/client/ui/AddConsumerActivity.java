/*
 * Routed screen that binds the plain webview layout and, once created, loads a fixed add-contacts
 * page path under the host from UrlUtils.getHost().
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.annotation.Route;

@Route("activity://AddConsumerActivity")
public class AddConsumerActivity extends BaseWebViewActivity {

    private static final String URL_CONTACT_REFRESHING = "/pro/v1/pages/add_contacts.html";

    @Override
    protected int provideContentViewId() {
        return R.layout.webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The host is joined to the path by plain string concatenation, and the path already
        // starts with a slash.
        loadUrl(UrlUtils.getHost() + URL_CONTACT_REFRESHING);
    }
}
