/*
 * Builds OrderListUseCase instances for the injection graph. On each get(), it reads the current
 * GoldApi, ThreadExecutor and PostExecutionThread from its providers and constructs a new use
 * case. It then runs the members injector on that use case. Because a new object is made every
 * time, type and page set by one caller never leak into another. create gives static access to the
 * same constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListUseCase_Factory implements Factory<OrderListUseCase> {
  private final MembersInjector<OrderListUseCase> membersInjector;
  private final Provider<GoldApi> goldApiProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public OrderListUseCase_Factory(MembersInjector<OrderListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These guards are active only with assertions enabled. Otherwise nulls are accepted and only
    // fail once get() dereferences them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert goldApiProvider != null;
    this.goldApiProvider = goldApiProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public OrderListUseCase get() {
    OrderListUseCase instance =
        new OrderListUseCase(
            goldApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection of members has to wait until the constructor has produced the object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderListUseCase> create(
      MembersInjector<OrderListUseCase> membersInjector,
      Provider<GoldApi> goldApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new OrderListUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
