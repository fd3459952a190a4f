/*
 * Creates TalkMsgUseCase objects for Dagger. Each get() takes a GoldApi and two executors from the
 * providers held here, builds the use case with them, and runs the members injector on it before
 * returning it. The providers are stored once, through the constructor or create(), and every
 * instance is returned with its fields unset until setParam is called.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalkMsgUseCase_Factory implements Factory<TalkMsgUseCase> {
  private final MembersInjector<TalkMsgUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TalkMsgUseCase_Factory(MembersInjector<TalkMsgUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks apply only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException once get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goldApiProvider != null;
    this.goldApiProvider = goldApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TalkMsgUseCase get() {
    TalkMsgUseCase instance = new TalkMsgUseCase(goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection follows construction, so the constructor cannot depend on members this step sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TalkMsgUseCase> create(MembersInjector<TalkMsgUseCase> membersInjector, Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TalkMsgUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
