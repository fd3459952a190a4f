/*
 * Supplies DuplicateCustomProductsUseCase objects to Dagger. The constructor records a members
 * injector and providers for the API, thread executor and post-execution thread. Each get() pulls
 * one value from each provider, passes them to the use case's constructor, then applies member
 * injection before returning. Each get() builds a new object, so the id set on one instance never
 * reaches another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DuplicateCustomProductsUseCase_Factory implements Factory<DuplicateCustomProductsUseCase> {
  /**
   * Applied to every instance that get() returns, after the constructor has run.
   */
  private final MembersInjector<DuplicateCustomProductsUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DuplicateCustomProductsUseCase_Factory(
      MembersInjector<DuplicateCustomProductsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Checked only when assertions are enabled; with them off, a null here surfaces as a
    // NullPointerException at the first get().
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
  public DuplicateCustomProductsUseCase get() {  
    // Providers are asked for values on each call rather than once at construction.
    DuplicateCustomProductsUseCase instance = new DuplicateCustomProductsUseCase(
        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as the public constructor, returned as a Factory.
   */
  public static Factory<DuplicateCustomProductsUseCase> create(
      MembersInjector<DuplicateCustomProductsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DuplicateCustomProductsUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
