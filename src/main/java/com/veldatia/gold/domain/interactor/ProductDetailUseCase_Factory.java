/*
 * Dagger factory for ProductDetailUseCase. From stored providers, get() builds the use case with
 * an API, a thread executor and a post-execution thread, then applies member injection before
 * returning it. The product id is not set here; callers supply it through setParams on the
 * returned instance.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailUseCase_Factory implements Factory<ProductDetailUseCase> {
  /**
   * Run on each instance after its constructor, in get().
   */
  private final MembersInjector<ProductDetailUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ProductDetailUseCase_Factory(
      MembersInjector<ProductDetailUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These assertions are skipped unless assertions are enabled, so a null argument may surface
    // only when get() is called.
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
  public ProductDetailUseCase get() {
    // Every call builds a new use case with no product id set, so the id stays 0 until setParams.
    ProductDetailUseCase instance =
        new ProductDetailUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection must follow construction; injected fields are not available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as the public constructor.
   */
  public static Factory<ProductDetailUseCase> create(
      MembersInjector<ProductDetailUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ProductDetailUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
