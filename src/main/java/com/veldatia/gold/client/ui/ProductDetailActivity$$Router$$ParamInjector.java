/*
 * Copies the "id" string extra from the launching intent into ProductDetailActivity.id when the
 * router injects parameters.
 */
package com.veldatia.gold.client.ui;

import com.chenenyu.router.ParamInjector;

public class ProductDetailActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    ProductDetailActivity t = (ProductDetailActivity) target;
    //noinspection ResourceType
    t.id = t.getIntent().getStringExtra("id");
  }
}
