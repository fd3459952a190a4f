/*
 * Dagger factory producing AddServiceUseCase instances: the constructor stores a member injector
 * and three providers, and get pulls the api, ThreadExecutor and PostExecutionThread from those
 * providers, constructs the use case, then injects its members. Each call to get yields a distinct
 * object.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddServiceUseCase_Factory implements Factory<AddServiceUseCase> {
  private final MembersInjector<AddServiceUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddServiceUseCase_Factory(
      MembersInjector<AddServiceUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled at
    // runtime; the field assignments happen regardless.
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
  public AddServiceUseCase get() {
    AddServiceUseCase instance =
        new AddServiceUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction because member injection needs an existing object; skipping it would
    // return an instance without whatever members the injector supplies.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddServiceUseCase> create(
      MembersInjector<AddServiceUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddServiceUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
