/*
 * Fills ConsumerListFragment's injected field. The BaseFragment injector runs first for the base
 * class's members, then listUseCase is taken from its provider. create is a static factory over
 * the same constructor.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerListFragment_MembersInjector
        implements MembersInjector<ConsumerListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PayConsumerListUseCase> listUseCaseProvider;

  public ConsumerListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PayConsumerListUseCase> listUseCaseProvider) {
    // These asserts check only when JVM assertions are enabled. Otherwise a null provider is
    // stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert listUseCaseProvider != null;
    this.listUseCaseProvider = listUseCaseProvider;
  }

  @Override
  public void injectMembers(ConsumerListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() once per injection. Whether instances are shared depends on the provider passed
    // in.
    instance.listUseCase = listUseCaseProvider.get();
  }

  public static MembersInjector<ConsumerListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PayConsumerListUseCase> listUseCaseProvider) {
    return new ConsumerListFragment_MembersInjector(supertypeInjector, listUseCaseProvider);
  }
}
