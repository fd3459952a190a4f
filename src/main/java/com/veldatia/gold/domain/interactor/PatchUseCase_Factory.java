/*
 * Supplies new PatchUseCase objects. Unlike the GoldApi-based factories, it takes its API from a
 * OneApi provider. get() constructs the use case from the three provider values and then runs the
 * members injector on it. A fresh instance is returned on every call, and create offers a static
 * route to the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.OneApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatchUseCase_Factory implements Factory<PatchUseCase> {
  private final MembersInjector<PatchUseCase> membersInjector;
  private final Provider<OneApi> oneApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PatchUseCase_Factory(MembersInjector<PatchUseCase> membersInjector,
      Provider<OneApi> oneApiProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions must be enabled for these checks to run. Without them, a null provider is stored
    // and fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert oneApiProvider != null;
    this.oneApiProvider = oneApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PatchUseCase get() {
    PatchUseCase instance =
        new PatchUseCase(
            oneApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // This step must follow construction, since the injector needs the instance to act on.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PatchUseCase> create(
      MembersInjector<PatchUseCase> membersInjector,
      Provider<OneApi> oneApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PatchUseCase_Factory(membersInjector, oneApiProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
