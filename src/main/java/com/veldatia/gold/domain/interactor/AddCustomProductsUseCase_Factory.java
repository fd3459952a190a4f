/*
 * Dagger factory that builds AddCustomProductsUseCase: create wraps the member injector and three
 * providers, and every get call constructs a new use case from the providers' current values and
 * then runs member injection on it. Construction must come first because the constructor takes the
 * api and both executors, while the injector works on an instance that already exists.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCustomProductsUseCase_Factory implements Factory<AddCustomProductsUseCase> {
  private final MembersInjector<AddCustomProductsUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddCustomProductsUseCase_Factory(
      MembersInjector<AddCustomProductsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later when get dereferences it.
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
  public AddCustomProductsUseCase get() {
    AddCustomProductsUseCase instance =
        new AddCustomProductsUseCase(
            apiProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection is applied after the constructor so it acts on the fully built instance
    // that is returned to the caller.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddCustomProductsUseCase> create(
      MembersInjector<AddCustomProductsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddCustomProductsUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
