/*
 * Dagger factory for PostContactRefreshUseCase. The constructor stores one member injector and
 * three providers. Each get() call asks the providers for a GoldApi, a ThreadExecutor and a
 * PostExecutionThread, passes them to the use case constructor, and then runs member injection on
 * the new object before returning it.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostContactRefreshUseCase_Factory implements Factory<PostContactRefreshUseCase> {
  /**
   * Applied to every instance after construction, in get().
   */
  private final MembersInjector<PostContactRefreshUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostContactRefreshUseCase_Factory(
      MembersInjector<PostContactRefreshUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored here and fails later, when get() dereferences it.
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
  public PostContactRefreshUseCase get() {
    // The providers are queried in constructor-argument order on every call. Whether they hand
    // back shared or new objects is up to each provider.
    PostContactRefreshUseCase instance =
        new PostContactRefreshUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs only after the constructor returns, so the constructor cannot rely on
    // injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<PostContactRefreshUseCase> create(
      MembersInjector<PostContactRefreshUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostContactRefreshUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
