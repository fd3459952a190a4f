/*
 * Supplies ServiceListUseCase instances for Dagger. On each get() it builds one from the GoldApi,
 * thread executor and post-execution thread providers, then runs the members injector on it. The
 * providers are stored once at construction and used for all get() calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceListUseCase_Factory implements Factory<ServiceListUseCase> {
  private final MembersInjector<ServiceListUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ServiceListUseCase_Factory(
      MembersInjector<ServiceListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Only enforced when JVM assertions are enabled. Without them a null provider is kept and
    // first fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goldApiProvider != null;
    this.goldApiProvider = goldApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ServiceListUseCase get() {  
    // Creates a new use case per call rather than reusing one instance.
    ServiceListUseCase instance = new ServiceListUseCase(goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Happens after the constructor runs, so injected members are not yet set there.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static convenience equal to the constructor with the same four arguments.
   */
  public static Factory<ServiceListUseCase> create(
      MembersInjector<ServiceListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ServiceListUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
