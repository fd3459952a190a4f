/*
 * Dagger factory for PostWeixinSessionsUseCase. It keeps a member injector plus providers for the
 * API, the work executor and the post-execution thread. get() builds the use case from one value
 * of each provider, applies member injection, and returns the instance. create() wraps the
 * constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostWeixinSessionsUseCase_Factory implements Factory<PostWeixinSessionsUseCase> {
  /**
   * Used in get() to fill injectable members of each instance after it is built.
   */
  private final MembersInjector<PostWeixinSessionsUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostWeixinSessionsUseCase_Factory(
      MembersInjector<PostWeixinSessionsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here act only when assertions are enabled; without them a null dependency is
    // caught only when get() calls it.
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
  public PostWeixinSessionsUseCase get() {
    // Each get() call produces a separate use case object; the providers are asked again every
    // time.
    PostWeixinSessionsUseCase instance =
        new PostWeixinSessionsUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection comes after construction, so injected fields are unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that forwards all four arguments to the constructor unchanged.
   */
  public static Factory<PostWeixinSessionsUseCase> create(
      MembersInjector<PostWeixinSessionsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostWeixinSessionsUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
