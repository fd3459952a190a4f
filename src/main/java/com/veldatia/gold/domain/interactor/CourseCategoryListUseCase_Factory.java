/*
 * Hands out CourseCategoryListUseCase objects. On each get it takes the API, thread executor and
 * post-execution thread from their providers, builds the use case with them in constructor order,
 * then applies the members injector to it. create is a static convenience that constructs this
 * factory from the same four inputs.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseCategoryListUseCase_Factory implements Factory<CourseCategoryListUseCase> {
  private final MembersInjector<CourseCategoryListUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CourseCategoryListUseCase_Factory(
      MembersInjector<CourseCategoryListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks take effect only when the JVM runs with assertions on. If they are off, a
    // missing provider is stored as null and get throws when it calls it.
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
  public CourseCategoryListUseCase get() {
    CourseCategoryListUseCase instance =
        new CourseCategoryListUseCase(
            goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection comes last, after the constructor has set the API. A fresh instance is
    // returned on every call, so no state carries from one get to the next.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseCategoryListUseCase> create(
      MembersInjector<CourseCategoryListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CourseCategoryListUseCase_Factory(
        membersInjector, goldApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
