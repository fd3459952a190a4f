/*
 * Builds GetCostUseUse objects for Dagger. The constructor keeps a members injector and three
 * providers. Each get() asks every provider for a value, passes the values to the GetCostUseUse
 * constructor, and then runs the members injector on the new object before returning it. The
 * static create method builds the same factory.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCostUseUse_Factory implements Factory<GetCostUseUse> {
  private final MembersInjector<GetCostUseUse> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCostUseUse_Factory(
      MembersInjector<GetCostUseUse> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null argument is
    // stored and fails later in get() as a NullPointerException.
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
  public GetCostUseUse get() {
    GetCostUseUse instance =
        new GetCostUseUse(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Dagger fills @Inject fields and methods only after the constructor returns, so those members
    // are not yet set while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetCostUseUse> create(
      MembersInjector<GetCostUseUse> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCostUseUse_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
