/*
 * Supplies ShareUserListUseCase instances for Dagger. Each get() creates a new use case from the
 * API, thread executor and post-execution thread providers, then passes it through the members
 * injector. The providers are kept from construction and reused for every get().
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareUserListUseCase_Factory implements Factory<ShareUserListUseCase> {
  private final MembersInjector<ShareUserListUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShareUserListUseCase_Factory(
      MembersInjector<ShareUserListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These asserts take effect only with assertions enabled. Otherwise a null is stored and
    // surfaces as a NullPointerException later in get().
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
  public ShareUserListUseCase get() {  
    // A new instance is built on each call.
    ShareUserListUseCase instance = new ShareUserListUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Follows construction, so injected members cannot be used inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Forwards its four arguments to the constructor in the same order.
   */
  public static Factory<ShareUserListUseCase> create(
      MembersInjector<ShareUserListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new ShareUserListUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
