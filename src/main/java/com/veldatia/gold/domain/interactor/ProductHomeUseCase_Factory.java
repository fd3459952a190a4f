/*
 * Dagger factory for ProductHomeUseCase. It holds a member injector and providers for GoldApi,
 * ThreadExecutor and PostExecutionThread. get() constructs the use case from those values, runs
 * member injection, and returns it with the flag still at its false default. create() is a static
 * wrapper around the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductHomeUseCase_Factory implements Factory<ProductHomeUseCase> {
  /**
   * Applied to each built instance in get().
   */
  private final MembersInjector<ProductHomeUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProductHomeUseCase_Factory(
      MembersInjector<ProductHomeUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only when assertions are enabled; otherwise a null is stored and fails later in
    // get().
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
  public ProductHomeUseCase get() {
    // A new instance on each call, so flag changes on one instance do not reach others.
    ProductHomeUseCase instance =
        new ProductHomeUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens after the constructor, so the constructor cannot use injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductHomeUseCase> create(
      MembersInjector<ProductHomeUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProductHomeUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
