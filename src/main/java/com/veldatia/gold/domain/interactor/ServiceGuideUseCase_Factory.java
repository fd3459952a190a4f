/*
 * Supplies ServiceGuideUseCase instances for Dagger. Each get() constructs a new use case from the
 * API, thread executor and post-execution thread providers, then applies the members injector
 * before returning it. The providers are captured in the constructor and reused for every call.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceGuideUseCase_Factory implements Factory<ServiceGuideUseCase> {
  private final MembersInjector<ServiceGuideUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ServiceGuideUseCase_Factory(
      MembersInjector<ServiceGuideUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These checks are active only with assertions on. Otherwise a null provider is stored and
    // fails later, when get() calls it.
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
  public ServiceGuideUseCase get() {  
    // Each call gives a new instance whose page starts at 0, so setPage must be called on it
    // before building.
    ServiceGuideUseCase instance = new ServiceGuideUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection comes after construction, so injected members are missing inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Forwards the four arguments unchanged to the constructor.
   */
  public static Factory<ServiceGuideUseCase> create(
      MembersInjector<ServiceGuideUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ServiceGuideUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
