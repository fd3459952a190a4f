/*
 * Supplies RegisterUseCase objects behind Dagger's Factory interface. The members injector and
 * providers for the API, the thread executor and the post-execution thread are kept from
 * construction onward. Each get builds the use case from fresh provider values and then applies
 * member injection to it. Since nothing is cached, every caller of get receives its own use case
 * to configure.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
  private final MembersInjector<RegisterUseCase> registerUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RegisterUseCase_Factory(
      MembersInjector<RegisterUseCase> registerUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null fails later,
    // inside get.
    assert registerUseCaseMembersInjector != null;
    this.registerUseCaseMembersInjector = registerUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RegisterUseCase get() {
    RegisterUseCase instance =
        new RegisterUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after the constructor because member injection works on an existing object.
    registerUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static path to a new factory, typed as the Factory interface.
   */
  public static Factory<RegisterUseCase> create(
      MembersInjector<RegisterUseCase> registerUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RegisterUseCase_Factory(
        registerUseCaseMembersInjector,
        apiProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
