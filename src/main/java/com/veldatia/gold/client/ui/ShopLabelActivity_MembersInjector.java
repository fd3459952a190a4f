/*
 * Fills the injectable fields of a ShopLabelActivity. injectMembers first applies the
 * BaseToolBarActivity injector to the inherited fields, then sets productLabelListUseCase from its
 * provider. create is a static factory that simply calls the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ProductLabelListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopLabelActivity_MembersInjector
        implements MembersInjector<ShopLabelActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<ProductLabelListUseCase> productLabelListUseCaseProvider;

  public ShopLabelActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ProductLabelListUseCase> productLabelListUseCaseProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert productLabelListUseCaseProvider != null;
    this.productLabelListUseCaseProvider = productLabelListUseCaseProvider;
  }

  @Override
  public void injectMembers(ShopLabelActivity instance) {
    // A null target throws at once, before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injection and asks the provider on every call.
    instance.productLabelListUseCase = productLabelListUseCaseProvider.get();
  }

  public static MembersInjector<ShopLabelActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ProductLabelListUseCase> productLabelListUseCaseProvider) {
    return new ShopLabelActivity_MembersInjector(supertypeInjector, productLabelListUseCaseProvider);
  }
}
