/*
 * Creates GetCustomerBindingLinksUseCase objects for Dagger. It stores one members injector and
 * providers for the API and the two executors. On every get() it pulls one value from each
 * provider, builds the use case with them, and applies member injection before handing the object
 * back. create is a static way to build this factory with the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerBindingLinksUseCase_Factory
    implements Factory<GetCustomerBindingLinksUseCase> {
  private final MembersInjector<GetCustomerBindingLinksUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCustomerBindingLinksUseCase_Factory(
      MembersInjector<GetCustomerBindingLinksUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here depend on the JVM running with assertions enabled. When they are off, a
    // null provider is kept and only shows up in get() as a NullPointerException.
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
  public GetCustomerBindingLinksUseCase get() {
    GetCustomerBindingLinksUseCase instance =
        new GetCustomerBindingLinksUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction, so any @Inject fields or methods are filled in last.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Takes the same four arguments as the constructor and returns the factory through its Factory
   * interface.
   */
  public static Factory<GetCustomerBindingLinksUseCase> create(
      MembersInjector<GetCustomerBindingLinksUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCustomerBindingLinksUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
