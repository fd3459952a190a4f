/*
 * Builds IncomeUseCase objects for Dagger. The constructor keeps a members injector and providers
 * for the API and both executors. get() draws one value from each provider, builds the use case,
 * and applies member injection before returning it. The static create method gives the same
 * factory as the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomeUseCase_Factory implements Factory<IncomeUseCase> {
  private final MembersInjector<IncomeUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public IncomeUseCase_Factory(
      MembersInjector<IncomeUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument passes, and
    // get() later throws a NullPointerException when it uses it.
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
  public IncomeUseCase get() {
    IncomeUseCase instance =
        new IncomeUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Comes after the constructor call, so @Inject fields are set only once the object exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IncomeUseCase> create(
      MembersInjector<IncomeUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new IncomeUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
