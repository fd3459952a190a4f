/*
 * Supplies ShopPageUseCase instances to Dagger. get() pulls a GoldApi, a ThreadExecutor and a
 * PostExecutionThread from the stored providers, constructs the use case with them, and then runs
 * the members injector on it before returning it. The providers are fixed when the factory is
 * built, either directly or through create(), and get() may be called any number of times.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopPageUseCase_Factory implements Factory<ShopPageUseCase> {
  private final MembersInjector<ShopPageUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShopPageUseCase_Factory(MembersInjector<ShopPageUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java assertions are usually off at run time, so a null provider can still be stored here and
    // only fails with a NullPointerException when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ShopPageUseCase get() {
    ShopPageUseCase instance = new ShopPageUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The injector sees a fully constructed object, so any members it sets are in place before the
    // caller gets the instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShopPageUseCase> create(MembersInjector<ShopPageUseCase> membersInjector, Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShopPageUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
