/*
 * Supplies UmengUseCase instances to Dagger. get() builds the use case from a GoldApi and two
 * executors taken from the stored providers, then applies the members injector before returning
 * it. The providers are fixed when the factory is made, directly or through the static create(),
 * and nothing else is kept between calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UmengUseCase_Factory implements Factory<UmengUseCase> {
  private final MembersInjector<UmengUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UmengUseCase_Factory(MembersInjector<UmengUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Java asserts are skipped unless assertions are enabled, in which case a null provider is
    // kept and only fails later, inside get(), with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goldApiProvider != null;
    this.goldApiProvider = goldApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached in the factory, so each call returns a separate UmengUseCase whose params
   * field is empty until setParam is called on it.
   */
  @Override
  public UmengUseCase get() {
    // goldApiProvider supplies the GoldApi passed into the constructor, and it is queried again on
    // every call.
    UmengUseCase instance = new UmengUseCase(goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor, so members the injector sets cannot be used during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UmengUseCase> create(MembersInjector<UmengUseCase> membersInjector, Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UmengUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
