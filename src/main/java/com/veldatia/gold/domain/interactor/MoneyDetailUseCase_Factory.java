/*
 * Supplies MoneyDetailUseCase instances to the injection graph. Each get() builds a new object
 * from the current values of the API, worker-thread and post-execution-thread providers. It then
 * lets the members injector finish any remaining injection on that object. Nothing is reused
 * across calls, so each caller owns its own page state. The static create method takes the same
 * four dependencies as the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyDetailUseCase_Factory implements Factory<MoneyDetailUseCase> {
  private final MembersInjector<MoneyDetailUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MoneyDetailUseCase_Factory(MembersInjector<MoneyDetailUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts are active only with assertions enabled. Otherwise a null argument passes here
    // and surfaces later as a NullPointerException inside get().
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
  public MoneyDetailUseCase get() {
    MoneyDetailUseCase instance =
        new MoneyDetailUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection must run after construction, on the instance just built, before it is
    // handed back.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MoneyDetailUseCase> create(
      MembersInjector<MoneyDetailUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MoneyDetailUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
