/*
 * Implements Dagger's MembersInjector for ProductOrderDetailActivity. injectMembers first runs the
 * BaseToolBarActivity injector so that inherited fields are filled, then sets mOrderDetailUseCase
 * from its provider. create is a static factory for the same constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.OrderDetailUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOrderDetailActivity_MembersInjector implements
        MembersInjector<ProductOrderDetailActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<OrderDetailUseCase> mOrderDetailUseCaseProvider;

  public ProductOrderDetailActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<OrderDetailUseCase> mOrderDetailUseCaseProvider) {
    // These asserts check anything only when assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mOrderDetailUseCaseProvider != null;
    this.mOrderDetailUseCaseProvider = mOrderDetailUseCaseProvider;
  }

  @Override
  public void injectMembers(ProductOrderDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This is a direct field write, so mOrderDetailUseCase must stay non-private and visible
    // within the package.
    instance.mOrderDetailUseCase = mOrderDetailUseCaseProvider.get();
  }

  public static MembersInjector<ProductOrderDetailActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<OrderDetailUseCase> mOrderDetailUseCaseProvider) {
    return new ProductOrderDetailActivity_MembersInjector(supertypeInjector, mOrderDetailUseCaseProvider);
  }
}
