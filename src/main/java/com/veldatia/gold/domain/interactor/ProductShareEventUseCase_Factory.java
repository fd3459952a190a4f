/*
 * Dagger factory for ProductShareEventUseCase. It stores a member injector and three providers.
 * get() builds the use case from one API, executor and post-execution thread value, runs member
 * injection, and returns the instance without share parameters. create() is equivalent to the
 * constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductShareEventUseCase_Factory implements Factory<ProductShareEventUseCase> {
  /**
   * Applied in get() to every constructed use case.
   */
  private final MembersInjector<ProductShareEventUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProductShareEventUseCase_Factory(
      MembersInjector<ProductShareEventUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with assertions enabled; without them a null provider fails only
    // later, inside get().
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
  public ProductShareEventUseCase get() {
    // New instance per call, with id 0 and product_type null until setParams runs.
    ProductShareEventUseCase instance =
        new ProductShareEventUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs after construction, so the constructor cannot read injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the constructor, but returned as the Factory interface.
   */
  public static Factory<ProductShareEventUseCase> create(
      MembersInjector<ProductShareEventUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProductShareEventUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
