/*
 * Produces RecipeListUseCase objects behind Dagger's Factory interface. One members injector and
 * three providers are kept in final fields. Every get asks the providers for the API, the thread
 * executor and the post-execution thread, constructs the use case from them, and then runs the
 * members injector on it. The factory caches nothing, so repeated get calls never share an
 * instance.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeListUseCase_Factory implements Factory<RecipeListUseCase> {
  private final MembersInjector<RecipeListUseCase> recipeListUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RecipeListUseCase_Factory(
      MembersInjector<RecipeListUseCase> recipeListUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only with assertions enabled, so without them a null reaches the field and
    // fails at get.
    assert recipeListUseCaseMembersInjector != null;
    this.recipeListUseCaseMembersInjector = recipeListUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RecipeListUseCase get() {
    RecipeListUseCase instance =
        new RecipeListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Comes after construction, so members that are injected are not yet set while the constructor
    // runs.
    recipeListUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the result typed as the Factory interface.
   */
  public static Factory<RecipeListUseCase> create(
      MembersInjector<RecipeListUseCase> recipeListUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RecipeListUseCase_Factory(
        recipeListUseCaseMembersInjector,
        apiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
