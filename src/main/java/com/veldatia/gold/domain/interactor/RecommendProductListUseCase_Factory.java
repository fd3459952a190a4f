/*
 * Builds RecommendProductListUseCase objects for Dagger through the Factory interface. A members
 * injector and three providers are passed in once and kept. When get is called, the factory pulls
 * the GoldApi, thread executor and post-execution thread from their providers, constructs the use
 * case with them, and then runs the members injector on the result. The factory keeps no instance
 * of the use case, so each get hands back a new, separately configured object.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendProductListUseCase_Factory implements Factory<RecommendProductListUseCase> {
  private final MembersInjector<RecommendProductListUseCase>
      recommendProductListUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RecommendProductListUseCase_Factory(
      MembersInjector<RecommendProductListUseCase> recommendProductListUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These run only with assertions enabled; with them off, a null provider is stored and fails
    // the first time get is called.
    assert recommendProductListUseCaseMembersInjector != null;
    this.recommendProductListUseCaseMembersInjector = recommendProductListUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RecommendProductListUseCase get() {
    // Every call asks each provider again, so whether the parts are shared depends on the
    // providers.
    RecommendProductListUseCase instance =
        new RecommendProductListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection has to follow construction because it needs the finished instance.
    recommendProductListUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as the constructor, typed as the Factory interface.
   */
  public static Factory<RecommendProductListUseCase> create(
      MembersInjector<RecommendProductListUseCase> recommendProductListUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RecommendProductListUseCase_Factory(
        recommendProductListUseCaseMembersInjector,
        apiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
