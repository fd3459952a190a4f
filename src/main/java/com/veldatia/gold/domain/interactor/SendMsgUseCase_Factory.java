/*
 * Supplies SendMsgUseCase instances for Dagger. On each get() it builds a new use case from the
 * GoldApi, thread executor and post-execution thread providers, then hands it to the members
 * injector. The providers are set once in the constructor and shared by all later get() calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMsgUseCase_Factory implements Factory<SendMsgUseCase> {
  private final MembersInjector<SendMsgUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendMsgUseCase_Factory(
      MembersInjector<SendMsgUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Checked only when the JVM runs with assertions enabled. A null slipping past here surfaces
    // later in get() as a NullPointerException.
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
  public SendMsgUseCase get() {  
    // A fresh instance is made each time, so talk id and message must be set through setParam on
    // every new one.
    SendMsgUseCase instance = new SendMsgUseCase(goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor, so injected members are not present while it executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor, same arguments and order.
   */
  public static Factory<SendMsgUseCase> create(
      MembersInjector<SendMsgUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new SendMsgUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
