/*
 * Provides PostConsultantBindingUseCase instances to the injection graph. For each get(), it
 * resolves the GoldApi, ThreadExecutor and PostExecutionThread providers, builds the use case
 * through its injectable constructor, and runs the members injector on it. A new object per call
 * keeps the public binding fields from being shared between callers. create is the static
 * equivalent of the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostConsultantBindingUseCase_Factory
    implements Factory<PostConsultantBindingUseCase> {
  private final MembersInjector<PostConsultantBindingUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostConsultantBindingUseCase_Factory(
      MembersInjector<PostConsultantBindingUseCase> membersInjector, Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null is rejected here only when assertions are enabled. Otherwise the failure moves to the
    // first get().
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
  public PostConsultantBindingUseCase get() {
    PostConsultantBindingUseCase instance =
        new PostConsultantBindingUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The constructor must finish before members can be injected, so this call sits between
    // creation and return.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostConsultantBindingUseCase> create(
      MembersInjector<PostConsultantBindingUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostConsultantBindingUseCase_Factory(membersInjector, apiProvider,
        threadExecutorProvider, postExecutionThreadProvider);
  }
}
