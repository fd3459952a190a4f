/*
 * Builds a CourseSendLogUseCase whenever get is called. It obtains the API, thread executor and
 * post-execution thread from their providers, passes them to the constructor, then has the members
 * injector process the new object before returning it. The static create method returns a factory
 * made from the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSendLogUseCase_Factory implements Factory<CourseSendLogUseCase> {
  private final MembersInjector<CourseSendLogUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseSendLogUseCase_Factory(
      MembersInjector<CourseSendLogUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks apply only when assertions are enabled. Otherwise a null is kept, and the
    // NullPointerException appears later when get uses it.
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
  public CourseSendLogUseCase get() {
    CourseSendLogUseCase instance =
        new CourseSendLogUseCase(
            goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection runs on the finished object after the constructor. Since a new instance comes back
    // on every call, each caller sets its own send-log model and cannot overwrite another's.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseSendLogUseCase> create(
      MembersInjector<CourseSendLogUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseSendLogUseCase_Factory(
        membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
