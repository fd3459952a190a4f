/*
 * Supplies RequestCaptchaUseCase instances for Dagger. Each get() call builds a new use case from
 * the current values of three providers: the GoldApi, the ThreadExecutor and the
 * PostExecutionThread. It then passes the use case to the members injector before returning it.
 * The four collaborators are captured once at construction and reused on every get().
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCaptchaUseCase_Factory implements Factory<RequestCaptchaUseCase> {
  private final MembersInjector<RequestCaptchaUseCase> membersInjector;
  private final Provider<GoldApi> apiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RequestCaptchaUseCase_Factory(
      MembersInjector<RequestCaptchaUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and first fails as a NullPointerException inside get().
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
  public RequestCaptchaUseCase get() {  
    // A new use case is made on every call, so no state set on one instance carries over to the
    // next.
    RequestCaptchaUseCase instance = new RequestCaptchaUseCase(apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Member injection happens after the constructor has finished, so injected fields are not yet
    // set while the constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<RequestCaptchaUseCase> create(
      MembersInjector<RequestCaptchaUseCase> membersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new RequestCaptchaUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
