/*
 * Dagger factory for AdviserInfoUseCase: create and the constructor store a member injector and
 * providers for GoldApi, ThreadExecutor and PostExecutionThread, and get combines them into a new
 * use case per call. The id still has to be supplied through setId on the returned object, since
 * get passes only the api and the two executors to the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviserInfoUseCase_Factory implements Factory<AdviserInfoUseCase> {
  private final MembersInjector<AdviserInfoUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AdviserInfoUseCase_Factory(
      MembersInjector<AdviserInfoUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertion checks are skipped unless enabled, so a null argument would be stored and only
    // fail once get calls it.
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
  public AdviserInfoUseCase get() {
    AdviserInfoUseCase instance =
        new AdviserInfoUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens on the constructed instance just before it is handed back.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AdviserInfoUseCase> create(
      MembersInjector<AdviserInfoUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AdviserInfoUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
