/*
 * Dagger factory for AddCustomerBindingLinksUseCase that holds a member injector plus providers
 * for GoldApi, ThreadExecutor and PostExecutionThread. Each get call asks all three providers for
 * a value, builds a separate use case from them, and runs member injection before returning it, so
 * two get calls never hand back the same object.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCustomerBindingLinksUseCase_Factory
    implements Factory<AddCustomerBindingLinksUseCase> {
  private final MembersInjector<AddCustomerBindingLinksUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddCustomerBindingLinksUseCase_Factory(
      MembersInjector<AddCustomerBindingLinksUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here only fire with assertions enabled; without them a null provider is accepted
    // and surfaces as a NullPointerException on the first get.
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
  public AddCustomerBindingLinksUseCase get() {
    AddCustomerBindingLinksUseCase instance =
        new AddCustomerBindingLinksUseCase(
            apiProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point returning the factory behind the Factory interface; it adds nothing beyond
   * calling the constructor with the same four arguments.
   */
  public static Factory<AddCustomerBindingLinksUseCase> create(
      MembersInjector<AddCustomerBindingLinksUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddCustomerBindingLinksUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
