/*
 * Produces a ConsumerProfileUseCase per get call. It fetches the API and both thread objects from
 * their providers, passes them to the constructor, then hands the result to the members injector
 * before returning it. The static create method builds the factory from the same four arguments
 * and adds nothing else.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumerProfileUseCase_Factory implements Factory<ConsumerProfileUseCase> {
  private final MembersInjector<ConsumerProfileUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConsumerProfileUseCase_Factory(
      MembersInjector<ConsumerProfileUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each assert guards one constructor argument, but only when assertions are switched on.
    // Otherwise nulls pass through and surface as a NullPointerException inside get.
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
  public ConsumerProfileUseCase get() {
    ConsumerProfileUseCase instance =
        new ConsumerProfileUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection follows construction, so members set here are in place before the caller receives
    // the object. A new use case, with id still 0, comes back on every call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConsumerProfileUseCase> create(
      MembersInjector<ConsumerProfileUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConsumerProfileUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
