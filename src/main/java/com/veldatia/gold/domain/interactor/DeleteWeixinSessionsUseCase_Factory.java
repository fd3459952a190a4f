/*
 * Lets Dagger create DeleteWeixinSessionsUseCase objects. The constructor stores one members
 * injector and three providers. Each get() reads the API, thread executor and post-execution
 * thread from those providers, hands them to the use case's injecting constructor, then runs
 * member injection on the new object. Every call to get() constructs a new use case with new.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteWeixinSessionsUseCase_Factory implements Factory<DeleteWeixinSessionsUseCase> {
  /**
   * Runs on each instance after construction, so any member injection comes after the
   * constructor-supplied values.
   */
  private final MembersInjector<DeleteWeixinSessionsUseCase> membersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteWeixinSessionsUseCase_Factory(
      MembersInjector<DeleteWeixinSessionsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later with a NullPointerException inside get().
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
  public DeleteWeixinSessionsUseCase get() {  
    // All three providers are queried on every call, in constructor-argument order.
    DeleteWeixinSessionsUseCase instance = new DeleteWeixinSessionsUseCase(
        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static alternative to the constructor, with the result typed as the Factory interface.
   */
  public static Factory<DeleteWeixinSessionsUseCase> create(
      MembersInjector<DeleteWeixinSessionsUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new DeleteWeixinSessionsUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
