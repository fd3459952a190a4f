/*
 * Dagger factory for ProductLabelListUseCase. Each get() obtains an API, a thread executor and a
 * post-execution thread from the stored providers, passes them to the constructor, then applies
 * member injection. The returned use case starts with id and page both 0; callers set them
 * afterwards.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductLabelListUseCase_Factory implements Factory<ProductLabelListUseCase> {
  /**
   * Used after construction in get() to set injectable members.
   */
  private final MembersInjector<ProductLabelListUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProductLabelListUseCase_Factory(
      MembersInjector<ProductLabelListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions check for nulls only when enabled at runtime; otherwise a null provider is caught
    // when get() dereferences it.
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
  public ProductLabelListUseCase get() {
    // Each call returns a separate instance, so id and page set on one are not shared.
    ProductLabelListUseCase instance =
        new ProductLabelListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Must follow construction, so injected fields are unavailable in the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static wrapper that passes the arguments straight to the constructor.
   */
  public static Factory<ProductLabelListUseCase> create(
      MembersInjector<ProductLabelListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProductLabelListUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
