/*
 * Supplies OneApi to Dagger through ApiModule.provideOneApi on each get(). A null result is
 * refused with a NullPointerException, since the provide method is not declared @Nullable.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.gold.data.api.OneApi;

import dagger.internal.Factory;

public final class ApiModule_ProvideOneApiFactory implements Factory<OneApi> {
  private final ApiModule module;

  public ApiModule_ProvideOneApiFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OneApi get() {
    // Nothing is cached in this factory, so every get() calls the module method again.
    OneApi provided = module.provideOneApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OneApi> create(ApiModule module) {
    return new ApiModule_ProvideOneApiFactory(module);
  }
}
