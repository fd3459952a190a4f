/*
 * Copies the "url" and "title" string extras of a WebActivity's Intent into its fields. An object
 * that is not a WebActivity makes the cast throw.
 */
package com.veldatia.gold.client.ui;

import com.chenenyu.router.ParamInjector;

public class WebActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        WebActivity target = (WebActivity)obj;
        target.url = target.getIntent().getStringExtra("url");
        target.title = target.getIntent().getStringExtra("title");
    }
}
