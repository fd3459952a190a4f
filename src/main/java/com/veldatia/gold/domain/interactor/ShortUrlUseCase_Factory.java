/*
 * Builds ShortUrlUseCase objects for Dagger. On each get() the three providers kept here supply
 * the GoldApi and the two executors, the use case is constructed from them, and the members
 * injector is applied before the instance is returned. The factory itself is made once, through
 * its constructor or create(), and keeps those providers for its lifetime.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortUrlUseCase_Factory implements Factory<ShortUrlUseCase> {
  private final MembersInjector<ShortUrlUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ShortUrlUseCase_Factory(MembersInjector<ShortUrlUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only take effect with assertions enabled; without them a null provider is
    // accepted and breaks later, in get(), with a NullPointerException.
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
  public ShortUrlUseCase get() {
    ShortUrlUseCase instance = new ShortUrlUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Members injection has to follow construction, so the constructor never sees values the
    // injector supplies.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ShortUrlUseCase> create(MembersInjector<ShortUrlUseCase> membersInjector, Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ShortUrlUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
