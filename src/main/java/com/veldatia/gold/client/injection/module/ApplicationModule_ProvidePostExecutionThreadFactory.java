/*
 * Supplies PostExecutionThread to Dagger by calling ApplicationModule.providePostExecutionThread
 * on each get(). That method builds a new UIThread per call, so this factory alone gives a fresh
 * instance every time; a null result becomes a NullPointerException.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PostExecutionThread get() {
    // Whether callers share one UIThread depends on the singleton scoping around this factory,
    // since it holds nothing itself.
    PostExecutionThread provided = module.providePostExecutionThread();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostExecutionThread> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module);
  }
}
