/*
 * Creates ShipCropUseCase objects for Dagger. Each get() takes a GoldApi, a ThreadExecutor and a
 * PostExecutionThread from the providers held here, builds the use case with them, and passes the
 * new object to the members injector before returning it. The providers are set once, through the
 * constructor or the static create(), and are reused by every later get().
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShipCropUseCase_Factory implements Factory<ShipCropUseCase> {
  private final MembersInjector<ShipCropUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShipCropUseCase_Factory(MembersInjector<ShipCropUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as is and fails later with a NullPointerException inside get().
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
  public ShipCropUseCase get() {
    ShipCropUseCase instance = new ShipCropUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection runs after construction, so the constructor cannot rely on anything the injector
    // fills in.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShipCropUseCase> create(MembersInjector<ShipCropUseCase> membersInjector, Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShipCropUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
