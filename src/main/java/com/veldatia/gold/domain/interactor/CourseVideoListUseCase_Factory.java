/*
 * Creates CourseVideoListUseCase instances on demand. Every get call pulls the API, thread
 * executor and post-execution thread from their providers, constructs the use case with them, and
 * then runs the members injector on it. create is a static helper that returns a new factory from
 * the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseVideoListUseCase_Factory implements Factory<CourseVideoListUseCase> {
  private final MembersInjector<CourseVideoListUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseVideoListUseCase_Factory(
      MembersInjector<CourseVideoListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts work only when assertions are turned on. If they are off, a null argument is
    // stored as is and causes a NullPointerException the first time get reaches it.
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
  public CourseVideoListUseCase get() {
    CourseVideoListUseCase instance =
        new CourseVideoListUseCase(
            goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs after construction and before return. No instance is cached, so each
    // get gives a use case whose course and talk ids start at 0.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseVideoListUseCase> create(
      MembersInjector<CourseVideoListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseVideoListUseCase_Factory(
        membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
