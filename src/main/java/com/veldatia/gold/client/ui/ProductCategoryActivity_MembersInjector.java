/*
 * Dagger members injector for ProductCategoryActivity: it runs the BaseCompatActivity injector on
 * the instance first, so base-class fields are set, then fills shopPageUseCase from its provider.
 * create is a static factory that only calls the constructor with the same two arguments.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.domain.interactor.ShopPageUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCategoryActivity_MembersInjector
    implements MembersInjector<ProductCategoryActivity> {
  private final MembersInjector<BaseCompatActivity> supertypeInjector;
  private final Provider<ShopPageUseCase> shopPageUseCaseProvider;

  public ProductCategoryActivity_MembersInjector(
      MembersInjector<BaseCompatActivity> supertypeInjector,
      Provider<ShopPageUseCase> shopPageUseCaseProvider) {
    // The asserts check nothing unless JVM assertions are on, so a null provider can be stored
    // here and only fail inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert shopPageUseCaseProvider != null;
    this.shopPageUseCaseProvider = shopPageUseCaseProvider;
  }

  @Override
  public void injectMembers(ProductCategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.shopPageUseCase = shopPageUseCaseProvider.get();
  }

  public static MembersInjector<ProductCategoryActivity> create(
      MembersInjector<BaseCompatActivity> supertypeInjector,
      Provider<ShopPageUseCase> shopPageUseCaseProvider) {
    return new ProductCategoryActivity_MembersInjector(supertypeInjector, shopPageUseCaseProvider);
  }
}
