/*
 * Dagger factory for AdviserListUseCase, holding a member injector and providers for the api and
 * both executors. get draws one value from each provider, constructs a fresh use case, applies
 * member injection and returns it; create is a static shortcut to the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdviserListUseCase_Factory implements Factory<AdviserListUseCase> {
  private final MembersInjector<AdviserListUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AdviserListUseCase_Factory(
      MembersInjector<AdviserListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks depend on the JVM running with assertions enabled; when disabled, nulls
    // pass through and only show up as a failure inside get.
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
  public AdviserListUseCase get() {
    AdviserListUseCase instance =
        new AdviserListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection follows construction so the injector sees the same object that get returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AdviserListUseCase> create(
      MembersInjector<AdviserListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AdviserListUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
