/*
 * Makes RecomendUseCase objects through Dagger's Factory interface. The factory keeps a members
 * injector and providers for GoldApi, the thread executor and the post-execution thread. Each get
 * pulls from those providers in constructor order, builds the use case, and then runs member
 * injection on it. Nothing is kept between calls, so every get returns a new use case.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecomendUseCase_Factory implements Factory<RecomendUseCase> {
  private final MembersInjector<RecomendUseCase> recomendUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RecomendUseCase_Factory(
      MembersInjector<RecomendUseCase> recomendUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only when assertions are enabled; otherwise a null is stored and fails at the
    // first get.
    assert recomendUseCaseMembersInjector != null;
    this.recomendUseCaseMembersInjector = recomendUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RecomendUseCase get() {
    RecomendUseCase instance =
        new RecomendUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Must run after construction because it injects into an existing object.
    recomendUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new factory typed as the Factory interface, the same as calling the constructor.
   */
  public static Factory<RecomendUseCase> create(
      MembersInjector<RecomendUseCase> recomendUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RecomendUseCase_Factory(
        recomendUseCaseMembersInjector,
        apiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
