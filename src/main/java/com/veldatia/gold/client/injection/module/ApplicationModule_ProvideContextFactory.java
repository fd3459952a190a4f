/*
 * Supplies the @ApplicationContext Context to Dagger through ApplicationModule.provideContext on
 * each get(). The result is the application object, and a null one is refused with a
 * NullPointerException rather than injected.
 */
package com.veldatia.gold.client.injection.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call goes back to the module, which returns its stored application.
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }
}
