/*
 * Injects a MyFragment in two steps: BaseFragment fields through the supertype injector, then
 * useCase from an AdviserUserUseCase provider. The fragment calls this through its component in
 * onActivityCreated, and loadData reads useCase, so injection must finish before any load.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AdviserUserUseCase> useCaseProvider;

  public MyFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<AdviserUserUseCase> useCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // A null fragment is rejected with NullPointerException before either collaborator is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before the subclass field, and the provider's get() runs once per
    // call.
    supertypeInjector.injectMembers(instance);
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<MyFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AdviserUserUseCase> useCaseProvider) {
    return new MyFragment_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
