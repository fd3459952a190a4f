/*
 * Supplies the Application to Dagger by calling ApplicationModule.provideApplication on every
 * get(). A null is rejected with a NullPointerException, which happens only if the module was
 * built with a null application.
 */
package com.veldatia.gold.client.injection.module;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    // No copy is kept here; the module returns the same field each time.
    Application provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
