/*
 * Creates ReadMessageUseCase objects for Dagger through the Factory interface. The constructor
 * keeps the members injector and the providers for the API, the thread executor and the
 * post-execution thread. Each get pulls one value from each provider, builds the use case with
 * them, and then applies member injection before returning it. No instance is kept between calls,
 * so each get returns a new use case.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadMessageUseCase_Factory implements Factory<ReadMessageUseCase> {
  private final MembersInjector<ReadMessageUseCase> readMessageUseCaseMembersInjector;

  private final Provider<GoldApi> goldApiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ReadMessageUseCase_Factory(
      MembersInjector<ReadMessageUseCase> readMessageUseCaseMembersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions are off by default on the JVM, so these null checks only have an effect when they
    // are enabled.
    assert readMessageUseCaseMembersInjector != null;
    this.readMessageUseCaseMembersInjector = readMessageUseCaseMembersInjector;
    assert goldApiProvider != null;
    this.goldApiProvider = goldApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ReadMessageUseCase get() {
    // The API provider here is named goldApiProvider, matching the use case's goldApi constructor
    // parameter.
    ReadMessageUseCase instance =
        new ReadMessageUseCase(
            goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor so that injection has a finished object to work on.
    readMessageUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory.
   */
  public static Factory<ReadMessageUseCase> create(
      MembersInjector<ReadMessageUseCase> readMessageUseCaseMembersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReadMessageUseCase_Factory(
        readMessageUseCaseMembersInjector,
        goldApiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
