/*
 * Supplies ThreadExecutor to Dagger via ApplicationModule.provideThreadExecutor on each get(). The
 * module makes a new JobExecutor on every call, and this factory keeps none of them; a null result
 * is refused with a NullPointerException.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ThreadExecutor get() {
    // Calling get() twice here yields two different JobExecutor objects unless a scoped wrapper
    // sits in front.
    ThreadExecutor provided = module.provideThreadExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ThreadExecutor> create(ApplicationModule module) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module);
  }
}
