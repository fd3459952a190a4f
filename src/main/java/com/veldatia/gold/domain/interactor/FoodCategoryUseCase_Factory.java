/*
 * Produces FoodCategoryUseCase objects for Dagger. The constructor keeps a members injector and
 * providers for FoodApi, the thread executor and the post-execution thread. Each get() draws one
 * value from each provider, constructs a new use case, then runs member injection on it, so each
 * instance's page setting stays its own.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.FoodApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodCategoryUseCase_Factory implements Factory<FoodCategoryUseCase> {
  public FoodCategoryUseCase_Factory(
      MembersInjector<FoodCategoryUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Enforced only when assertions are on; otherwise a null is kept and first fails with a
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
  public FoodCategoryUseCase get() {  
    FoodCategoryUseCase instance = new FoodCategoryUseCase(
        foodApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection follows construction on every call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Assigned once in the constructor and used by each get().
   */
  private final MembersInjector<FoodCategoryUseCase> membersInjector;
  private final Provider<FoodApi> foodApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Static shortcut that returns the constructor's result as a Factory.
   */
  public static Factory<FoodCategoryUseCase> create(
      MembersInjector<FoodCategoryUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new FoodCategoryUseCase_Factory(
        membersInjector, foodApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
