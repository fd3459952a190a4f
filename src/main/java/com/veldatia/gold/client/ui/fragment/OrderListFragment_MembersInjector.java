/*
 * Fills the injected fields of an OrderListFragment: first the members BaseFragment declares,
 * through supertypeInjector, then listUseCase from its provider, which is asked for a value on
 * each injectMembers call.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.OrderListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OrderListUseCase> listUseCaseProvider;

  public OrderListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderListUseCase> listUseCaseProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert listUseCaseProvider != null;
    this.listUseCaseProvider = listUseCaseProvider;
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    // A null fragment is rejected before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // listUseCase is package-private, which lets this class in the same package assign it.
    instance.listUseCase = listUseCaseProvider.get();
  }

  public static MembersInjector<OrderListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderListUseCase> listUseCaseProvider) {
    return new OrderListFragment_MembersInjector(supertypeInjector, listUseCaseProvider);
  }
}
