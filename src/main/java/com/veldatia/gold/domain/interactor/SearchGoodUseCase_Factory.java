/*
 * Supplies SearchGoodUseCase instances for Dagger. On every get() it constructs one from the API,
 * thread executor and post-execution thread providers, then lets the members injector fill the
 * remaining members. The providers are fixed at construction and shared across all get() calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGoodUseCase_Factory implements Factory<SearchGoodUseCase> {
  private final MembersInjector<SearchGoodUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchGoodUseCase_Factory(
      MembersInjector<SearchGoodUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Enforced only with JVM assertions on. Without them a null argument is kept, and the failure
    // shows up later as a NullPointerException in get().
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
  public SearchGoodUseCase get() {  
    // Each call yields a fresh instance, so its params field starts null and must be set again
    // through setParams.
    SearchGoodUseCase instance = new SearchGoodUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction, so anything it injects is unavailable inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Equivalent to calling the constructor with these four arguments in the same order.
   */
  public static Factory<SearchGoodUseCase> create(
      MembersInjector<SearchGoodUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new SearchGoodUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
