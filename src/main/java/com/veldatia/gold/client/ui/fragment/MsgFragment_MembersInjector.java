/*
 * Injects a MsgFragment by running the BaseFragment injector and then assigning the fragment's
 * useCase field from a MessageCenterUseCase provider; create is a static shortcut for the
 * constructor.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.MessageCenterUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgFragment_MembersInjector implements MembersInjector<MsgFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MessageCenterUseCase> useCaseProvider;

  public MsgFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<MessageCenterUseCase> useCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(MsgFragment instance) {
    // A null fragment is rejected with NullPointerException before the supertype injector or any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so the provider decides whether each fragment receives a
    // fresh or a shared use case.
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<MsgFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MessageCenterUseCase> useCaseProvider) {
    return new MsgFragment_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
