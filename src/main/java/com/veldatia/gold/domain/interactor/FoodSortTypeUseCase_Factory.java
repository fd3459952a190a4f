/*
 * Builds FoodSortTypeUseCase objects for Dagger. The constructor keeps the members injector and
 * the providers for FoodApi, the thread executor and the post-execution thread. Each get() draws
 * from all three providers, constructs a new use case with those values, then runs member
 * injection on it before handing it back.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.FoodApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodSortTypeUseCase_Factory implements Factory<FoodSortTypeUseCase> {
  public FoodSortTypeUseCase_Factory(
      MembersInjector<FoodSortTypeUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Evaluated only with assertions enabled; otherwise a null is stored and fails later with a
    // NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert foodApiProvider != null;
    this.foodApiProvider = foodApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FoodSortTypeUseCase get() {  
    FoodSortTypeUseCase instance = new FoodSortTypeUseCase(
        foodApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Applied after the constructor so the returned object has both kinds of injection.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Set in the constructor and read on each get().
   */
  private final MembersInjector<FoodSortTypeUseCase> membersInjector;
  private final Provider<FoodApi> foodApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Static equivalent of the constructor, returned as a Factory.
   */
  public static Factory<FoodSortTypeUseCase> create(
      MembersInjector<FoodSortTypeUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new FoodSortTypeUseCase_Factory(
        membersInjector, foodApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
