/*
 * Makes GetServiceTypesUseCase objects for Dagger. It stores the members injector and the three
 * providers it is given. Every get() takes a value from each provider, calls the use case
 * constructor with the API first and the executors after, and then runs member injection before
 * returning the new object. create builds the factory from the same four inputs.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetServiceTypesUseCase_Factory implements Factory<GetServiceTypesUseCase> {
  private final MembersInjector<GetServiceTypesUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetServiceTypesUseCase_Factory(
      MembersInjector<GetServiceTypesUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These run only with assertions enabled. When they are off, a null is kept and leads to a
    // NullPointerException in get() instead of here.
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
  public GetServiceTypesUseCase get() {
    GetServiceTypesUseCase instance =
        new GetServiceTypesUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // This runs after the constructor has finished, so any @Inject members are set last.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetServiceTypesUseCase> create(
      MembersInjector<GetServiceTypesUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetServiceTypesUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
