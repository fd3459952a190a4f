/*
 * Dagger factory for AllGoodsUseCase that stores a member injector and providers for the api and
 * both executors, and on each get builds a new use case from them and runs member injection.
 * Because every get returns a separate instance, page and flag settings made on one instance do
 * not carry over; the constructor leaves a new one at page 0 with both flags false.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllGoodsUseCase_Factory implements Factory<AllGoodsUseCase> {
  private final MembersInjector<AllGoodsUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AllGoodsUseCase_Factory(
      MembersInjector<AllGoodsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks apply only when assertions are enabled; otherwise a null argument is stored and
    // breaks later inside get.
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
  public AllGoodsUseCase get() {
    AllGoodsUseCase instance =
        new AllGoodsUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection is applied to the constructed object before it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AllGoodsUseCase> create(
      MembersInjector<AllGoodsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AllGoodsUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
