/*
 * Creates FavoriteProductUseCase objects for Dagger. The four dependencies kept by the constructor
 * are read on each get(): three provider values go to the use case's constructor, then the members
 * injector runs on the result. Each call returns a new object, so the product id set on one use
 * case does not reach another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteProductUseCase_Factory implements Factory<FavoriteProductUseCase> {
  public FavoriteProductUseCase_Factory(
      MembersInjector<FavoriteProductUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Only checked with assertions enabled; a null otherwise shows up as a NullPointerException
    // when get() uses that field.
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
  public FavoriteProductUseCase get() {  
    FavoriteProductUseCase instance = new FavoriteProductUseCase(
        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction, so the object returned has had both constructor and member
    // injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * These final fields are declared after the methods but are assigned once in the constructor and
   * read on each get().
   */
  private final MembersInjector<FavoriteProductUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Equivalent to calling the constructor, typed as Factory.
   */
  public static Factory<FavoriteProductUseCase> create(
      MembersInjector<FavoriteProductUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new FavoriteProductUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
