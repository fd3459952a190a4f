/*
 * Supplies QrCodeUseCase objects through Dagger's Factory interface. The factory stores one
 * members injector and three providers. On each get it pulls the GoldApi, thread executor and
 * post-execution thread from those providers and constructs the use case. It then runs the members
 * injector on the new object. Because nothing is cached, two get calls return two separate use
 * cases.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeUseCase_Factory implements Factory<QrCodeUseCase> {
  private final MembersInjector<QrCodeUseCase> qrCodeUseCaseMembersInjector;

  private final Provider<GoldApi> apiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public QrCodeUseCase_Factory(
      MembersInjector<QrCodeUseCase> qrCodeUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails the first time get uses it.
    assert qrCodeUseCaseMembersInjector != null;
    this.qrCodeUseCaseMembersInjector = qrCodeUseCaseMembersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public QrCodeUseCase get() {
    // The three providers are asked in constructor-argument order: api, threadExecutor,
    // postExecutionThread.
    QrCodeUseCase instance =
        new QrCodeUseCase(
            apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // This must come after construction because injectMembers works on an existing instance.
    qrCodeUseCaseMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that returns a new factory typed as the Factory interface.
   */
  public static Factory<QrCodeUseCase> create(
      MembersInjector<QrCodeUseCase> qrCodeUseCaseMembersInjector,
      Provider<GoldApi> apiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new QrCodeUseCase_Factory(
        qrCodeUseCaseMembersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
