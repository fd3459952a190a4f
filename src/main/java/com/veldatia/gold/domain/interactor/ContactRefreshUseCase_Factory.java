/*
 * Supplies ContactRefreshUseCase instances. Each get call reads the API, thread executor and
 * post-execution thread from their providers, constructs the use case with them, and runs the
 * members injector on it before returning. The static create method wraps the four same arguments
 * in a new factory and does nothing more.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRefreshUseCase_Factory implements Factory<ContactRefreshUseCase> {
  private final MembersInjector<ContactRefreshUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ContactRefreshUseCase_Factory(
      MembersInjector<ContactRefreshUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts check for null only with assertions enabled. When they are off, a null argument
    // is stored silently and the failure moves to the first get call.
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
  public ContactRefreshUseCase get() {
    ContactRefreshUseCase instance =
        new ContactRefreshUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor so the object is complete before injection. Every call yields a
    // separate instance, since this factory keeps none of them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ContactRefreshUseCase> create(
      MembersInjector<ContactRefreshUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ContactRefreshUseCase_Factory(
        membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
