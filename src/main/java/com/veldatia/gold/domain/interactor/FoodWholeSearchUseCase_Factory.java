/*
 * Provides FoodWholeSearchUseCase objects to Dagger. The constructor records a members injector
 * and providers for FoodApi, the thread executor and the post-execution thread. Each get() reads
 * all three providers, builds a new use case from their values, then injects its members. Each
 * search gets its own instance, so search parameters set on one are not shared with another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.FoodApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodWholeSearchUseCase_Factory implements Factory<FoodWholeSearchUseCase> {
  public FoodWholeSearchUseCase_Factory(
      MembersInjector<FoodWholeSearchUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Checked only when assertions are enabled; a null otherwise goes unnoticed until get()
    // dereferences it.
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
  public FoodWholeSearchUseCase get() {  
    FoodWholeSearchUseCase instance = new FoodWholeSearchUseCase(
        foodApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection always follows construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Written once by the constructor, then read on each get().
   */
  private final MembersInjector<FoodWholeSearchUseCase> membersInjector;
  private final Provider<FoodApi> foodApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Same as calling the constructor, with the result typed as Factory.
   */
  public static Factory<FoodWholeSearchUseCase> create(
      MembersInjector<FoodWholeSearchUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new FoodWholeSearchUseCase_Factory(
        membersInjector, foodApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
