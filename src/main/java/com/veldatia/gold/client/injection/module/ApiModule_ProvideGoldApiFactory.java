/*
 * Supplies GoldApi to Dagger by calling ApiModule.provideGoldApi each time get() runs. The factory
 * keeps no instance of its own, and a null result is turned into a NullPointerException instead of
 * being injected.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.gold.data.api.GoldApi;

import dagger.internal.Factory;

public final class ApiModule_ProvideGoldApiFactory implements Factory<GoldApi> {
  private final ApiModule module;

  public ApiModule_ProvideGoldApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoldApi get() {
    // Each call reaches the module again, so how many GoldApi instances exist is decided by
    // provideGoldApi and the component, not here.
    GoldApi provided = module.provideGoldApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoldApi> create(ApiModule module) {
    return new ApiModule_ProvideGoldApiFactory(module);
  }
}
