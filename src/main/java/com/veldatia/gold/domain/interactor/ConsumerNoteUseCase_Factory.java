/*
 * Creates a ConsumerNoteUseCase each time get is called. It reads the API, thread executor and
 * post-execution thread from their providers, constructs the object with them, then lets the
 * members injector fill any injected members. create is a static shorthand that returns a factory
 * built from the same four providers.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsumerNoteUseCase_Factory implements Factory<ConsumerNoteUseCase> {
  private final MembersInjector<ConsumerNoteUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConsumerNoteUseCase_Factory(
      MembersInjector<ConsumerNoteUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks happen only when assertions are enabled at run time. Without them a null
    // provider or injector is accepted here and throws only when get dereferences it.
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
  public ConsumerNoteUseCase get() {
    ConsumerNoteUseCase instance =
        new ConsumerNoteUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction so the injector sees the finished object. Each get returns a fresh
    // instance, so two callers never share the JsonParams body.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConsumerNoteUseCase> create(
      MembersInjector<ConsumerNoteUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConsumerNoteUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
