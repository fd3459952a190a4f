/*
 * Hands out TalkListUseCase objects to Dagger. get() reads a GoldApi from goldApiProvider and the
 * two executors from their providers, creates the use case with them, and then lets the members
 * injector complete it before returning. All four collaborators are fixed when the factory is
 * created, through the constructor or create(), and each get() produces a separate use case.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TalkListUseCase_Factory implements Factory<TalkListUseCase> {
  private final MembersInjector<TalkListUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TalkListUseCase_Factory(MembersInjector<TalkListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are normally disabled at run time, so these lines do not stop a null provider; it
    // would then throw a NullPointerException on first use in get().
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
  public TalkListUseCase get() {
    TalkListUseCase instance = new TalkListUseCase(goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs on the finished object, after the constructor has stored goldApi and the executors.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TalkListUseCase> create(MembersInjector<TalkListUseCase> membersInjector, Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TalkListUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
