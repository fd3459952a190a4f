/*
 * Produces a fresh MessageCenterUseCase on every get() call. It pulls a GoldApi, a ThreadExecutor
 * and a PostExecutionThread from the providers it holds and passes them to the use case
 * constructor. It then runs the members injector on the new object, so constructor dependencies
 * are set before any field or method injection. The static create method wraps the four
 * dependencies into this factory, and nothing is cached between calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterUseCase_Factory implements Factory<MessageCenterUseCase> {
  private final MembersInjector<MessageCenterUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MessageCenterUseCase_Factory(MembersInjector<MessageCenterUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks only run when the JVM has assertions enabled. Without them, a null
    // provider is stored silently and fails at the first get().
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
  public MessageCenterUseCase get() {
    MessageCenterUseCase instance =
        new MessageCenterUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection has to follow construction because it needs a live instance. Skipping it
    // would leave any injected fields of MessageCenterUseCase unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MessageCenterUseCase> create(
      MembersInjector<MessageCenterUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MessageCenterUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
