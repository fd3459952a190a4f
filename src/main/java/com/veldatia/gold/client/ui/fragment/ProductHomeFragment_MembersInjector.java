/*
 * Fills the injected fields of a ProductHomeFragment: first the members BaseFragment declares,
 * through supertypeInjector, then useCase from its provider, which is asked for a value on each
 * injectMembers call.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.ProductHomeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductHomeFragment_MembersInjector implements MembersInjector<ProductHomeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ProductHomeUseCase> useCaseProvider;

  public ProductHomeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProductHomeUseCase> useCaseProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(ProductHomeFragment instance) {
    // A null fragment is rejected before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // useCase is package-private, which lets this class in the same package assign it.
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<ProductHomeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProductHomeUseCase> useCaseProvider) {
    return new ProductHomeFragment_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
