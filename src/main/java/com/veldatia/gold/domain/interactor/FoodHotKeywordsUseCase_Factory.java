/*
 * Supplies FoodHotKeywordsUseCase objects to Dagger. The constructor stores a members injector and
 * three providers. Each get() takes the FoodApi, thread executor and post-execution thread from
 * those providers, passes them to the use case's constructor, and then injects members into the
 * new instance before returning it.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.FoodApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodHotKeywordsUseCase_Factory implements Factory<FoodHotKeywordsUseCase> {
  public FoodHotKeywordsUseCase_Factory(
      MembersInjector<FoodHotKeywordsUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Active only when assertions are enabled; with them off, a null argument causes a
    // NullPointerException later in get().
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
  public FoodHotKeywordsUseCase get() {  
    // The providers are read on each get(), so the factory holds no use case of its own.
    FoodHotKeywordsUseCase instance = new FoodHotKeywordsUseCase(
        foodApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * The constructor fills these once and get() reads them on every call.
   */
  private final MembersInjector<FoodHotKeywordsUseCase> membersInjector;
  private final Provider<FoodApi> foodApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Returns a new factory exactly as the constructor would, typed as Factory.
   */
  public static Factory<FoodHotKeywordsUseCase> create(
      MembersInjector<FoodHotKeywordsUseCase> membersInjector,
      Provider<FoodApi> foodApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new FoodHotKeywordsUseCase_Factory(
        membersInjector, foodApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
