/*
 * Supplies FoodApi to Dagger by calling ApiModule.provideFoodApi on each get(). A null from that
 * method becomes a NullPointerException rather than an injected null, because the binding is not
 * marked @Nullable.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.gold.data.api.FoodApi;

import dagger.internal.Factory;

public final class ApiModule_ProvideFoodApiFactory implements Factory<FoodApi> {
  private final ApiModule module;

  public ApiModule_ProvideFoodApiFactory(ApiModule module) {
    // The assert is checked only when the JVM runs with assertions enabled, so a null module may
    // otherwise surface later, at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FoodApi get() {
    FoodApi provided = module.provideFoodApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FoodApi> create(ApiModule module) {
    return new ApiModule_ProvideFoodApiFactory(module);
  }
}
