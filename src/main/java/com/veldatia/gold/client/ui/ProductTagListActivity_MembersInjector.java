/*
 * Fills the injected fields of a ProductTagListActivity. It first applies everything the
 * BaseToolBarActivity injector covers, then sets searchProductTagsUseCase from its provider.
 * create is a static factory with the same arguments as the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductTagListActivity_MembersInjector implements MembersInjector<ProductTagListActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider;

  public ProductTagListActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null is stored and
    // fails later, at injectMembers or get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchProductTagsUseCaseProvider != null;
    this.searchProductTagsUseCaseProvider = searchProductTagsUseCaseProvider;
  }

  @Override
  public void injectMembers(ProductTagListActivity instance) {
    // A null instance is rejected before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members come first, then this class's field; the provider decides whether each
    // call gets a new use case.
    supertypeInjector.injectMembers(instance);
    instance.searchProductTagsUseCase = searchProductTagsUseCaseProvider.get();
  }

  public static MembersInjector<ProductTagListActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider) {
    return new ProductTagListActivity_MembersInjector(supertypeInjector, searchProductTagsUseCaseProvider);
  }
}
