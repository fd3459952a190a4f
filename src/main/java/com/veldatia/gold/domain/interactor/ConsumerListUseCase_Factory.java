/*
 * Builds a new ConsumerListUseCase on every get call. It pulls the API, thread executor and
 * post-execution thread from their providers, hands them to the constructor, then runs the members
 * injector on the new object. The static create method does nothing but call the constructor with
 * the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumerListUseCase_Factory implements Factory<ConsumerListUseCase> {
  private final MembersInjector<ConsumerListUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConsumerListUseCase_Factory(
      MembersInjector<ConsumerListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null is stored here
    // and fails with a NullPointerException at the first get call.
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
  public ConsumerListUseCase get() {
    ConsumerListUseCase instance =
        new ConsumerListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection runs after the constructor, so it works on a fully built object. No
    // instance is kept between calls, so each get returns a separate use case with its own
    // parameters.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConsumerListUseCase> create(
      MembersInjector<ConsumerListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConsumerListUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
