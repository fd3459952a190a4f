/*
 * Builds PutCustomProductsUseCase objects behind Dagger's Factory interface. The members injector
 * and three providers are handed in once, through create or the constructor, and kept for the
 * factory's lifetime. Each get call asks the providers for an API, a thread executor and a
 * post-execution thread, passes them to the use case constructor, and then gives the new object to
 * the members injector. The factory keeps no instance of its own, so every get returns a new use
 * case.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutCustomProductsUseCase_Factory implements Factory<PutCustomProductsUseCase> {
  private final MembersInjector<PutCustomProductsUseCase>
      putCustomProductsUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PutCustomProductsUseCase_Factory(
      MembersInjector<PutCustomProductsUseCase> putCustomProductsUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; with them off, a null argument
    // is stored and fails later, at the first get.
    assert putCustomProductsUseCaseMembersInjector != null;
    this.putCustomProductsUseCaseMembersInjector = putCustomProductsUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PutCustomProductsUseCase get() {
    PutCustomProductsUseCase instance =
        new PutCustomProductsUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs only after the constructor returns, so anything it fills in is still
    // unset while the constructor runs.
    putCustomProductsUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Works the same as the constructor but returns the Factory interface type.
   */
  public static Factory<PutCustomProductsUseCase> create(
      MembersInjector<PutCustomProductsUseCase> putCustomProductsUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PutCustomProductsUseCase_Factory(
        putCustomProductsUseCaseMembersInjector,
        apiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
