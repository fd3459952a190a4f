/*
 * Completes injection of a MyProductFragment: the BaseFragment injector runs first, then
 * customProductsUseCase is taken from its provider. The constructor and create only store the two
 * collaborators without calling them, so the provider is first used inside injectMembers, which
 * the fragment reaches through its component in onActivityCreated before its first load.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.CustomProductsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProductFragment_MembersInjector implements
    MembersInjector<MyProductFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CustomProductsUseCase> customProductsUseCaseProvider;

  public MyProductFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<CustomProductsUseCase> customProductsUseCaseProvider) {
    // These asserts are checked only when the JVM has assertions enabled; otherwise a null is
    // stored and fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert customProductsUseCaseProvider != null;
    this.customProductsUseCaseProvider = customProductsUseCaseProvider;
  }

  @Override
  public void injectMembers(MyProductFragment instance) {
    // A null fragment is rejected with NullPointerException before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get() runs on each injection, so its scope decides whether the use case is
    // shared.
    instance.customProductsUseCase = customProductsUseCaseProvider.get();
  }

  public static MembersInjector<MyProductFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CustomProductsUseCase> customProductsUseCaseProvider) {
    return new MyProductFragment_MembersInjector(supertypeInjector, customProductsUseCaseProvider);
  }
}
