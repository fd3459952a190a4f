/*
 * Opens a web page in a BaseWebViewActivity, loading either a food-ranking page or the routed url
 * parameter.
 */
package com.veldatia.gold.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.util.ShareUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;

@SuppressLint("SetJavaScriptEnabled")
@Route({"bohegold://web", "bohegold://food_rank"})
public class WebActivity extends BaseWebViewActivity {

    @InjectParam
    String url;
    @InjectParam
    String title;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must run after super.onCreate and before loadUrl, since it fills url and title from
        // the Intent.
        Router.injectParams(this);
        // bohegold://food_rank?rank=N opens that food ranking's own page.
        String rank = getIntent().getStringExtra("rank");
        // With a rank extra, the url parameter is ignored. A rank that is not a decimal integer
        // makes Integer.parseInt throw NumberFormatException.
        loadUrl(rank != null ? ShareUtils.getFoodUrl(Integer.parseInt(rank)) : url);
    }
}
