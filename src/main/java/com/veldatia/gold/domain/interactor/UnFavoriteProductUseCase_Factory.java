/*
 * Creates UnFavoriteProductUseCase objects for Dagger. Each get() takes a GoldApi, a
 * ThreadExecutor and a PostExecutionThread from the providers held here, constructs the use case
 * with them, and passes it through the members injector before returning it. The factory is set up
 * once, through the constructor or create(), and then serves any number of get() calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnFavoriteProductUseCase_Factory implements Factory<UnFavoriteProductUseCase> {
  private final MembersInjector<UnFavoriteProductUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnFavoriteProductUseCase_Factory(MembersInjector<UnFavoriteProductUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider goes in unchecked
    // and breaks get() with a NullPointerException.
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
  public UnFavoriteProductUseCase get() {
    UnFavoriteProductUseCase instance = new UnFavoriteProductUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens after construction, so the constructor cannot use anything the injector
    // provides.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UnFavoriteProductUseCase> create(MembersInjector<UnFavoriteProductUseCase> membersInjector, Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnFavoriteProductUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
