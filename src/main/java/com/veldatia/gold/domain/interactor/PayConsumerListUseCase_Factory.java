/*
 * Creates a new PayConsumerListUseCase on each get(). It takes the API, worker-thread executor and
 * post-execution thread from its stored providers and passes them to the constructor. The members
 * injector then completes injection on the new object before it is returned. The constructor only
 * stores the providers, so dependencies are resolved lazily at get() time. create mirrors the
 * constructor as a static method.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayConsumerListUseCase_Factory implements Factory<PayConsumerListUseCase> {
  private final MembersInjector<PayConsumerListUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PayConsumerListUseCase_Factory(MembersInjector<PayConsumerListUseCase> membersInjector,
      Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks apply only with assertions enabled. Otherwise a null provider goes unnoticed
    // until get() calls it.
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
  public PayConsumerListUseCase get() {
    PayConsumerListUseCase instance =
        new PayConsumerListUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // This must run after the instance exists. Removing it would leave any member-injected state
    // of PayConsumerListUseCase unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PayConsumerListUseCase> create(
      MembersInjector<PayConsumerListUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PayConsumerListUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
