/*
 * Dagger factory for AdviserUserUseCase: the constructor keeps a member injector and providers for
 * GoldApi, ThreadExecutor and PostExecutionThread, and each get builds a new use case from the
 * providers' values and applies member injection before returning it.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviserUserUseCase_Factory implements Factory<AdviserUserUseCase> {
  private final MembersInjector<AdviserUserUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AdviserUserUseCase_Factory(
      MembersInjector<AdviserUserUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts only run with assertions enabled, so in a normal run a null provider is kept and
    // fails with a NullPointerException the first time get calls it.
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
  public AdviserUserUseCase get() {
    AdviserUserUseCase instance =
        new AdviserUserUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creator used instead of the constructor; it forwards the four arguments unchanged.
   */
  public static Factory<AdviserUserUseCase> create(
      MembersInjector<AdviserUserUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AdviserUserUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
