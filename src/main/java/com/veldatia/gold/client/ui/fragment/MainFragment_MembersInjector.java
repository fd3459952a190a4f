/*
 * Fills the injected fields of a MainFragment: injectMembers first runs the injector for the
 * BaseFragment supertype, then assigns talkListUseCase and cacheWrapper from their providers. The
 * constructor and the static create method only store the three collaborators, so no provider is
 * used until injectMembers is called on a non-null fragment.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.TalkListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Fills the fields declared on BaseFragment, so this injector hands the fragment to it before
   * setting its own fields.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<TalkListUseCase> talkListUseCaseProvider;
  private final Provider<ACacheWrapper> cacheWrapperProvider;

  public MainFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<TalkListUseCase> talkListUseCaseProvider,
      Provider<ACacheWrapper> cacheWrapperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert talkListUseCaseProvider != null;
    this.talkListUseCaseProvider = talkListUseCaseProvider;
    assert cacheWrapperProvider != null;
    this.cacheWrapperProvider = cacheWrapperProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first; after that, each provider's get() is called once per
    // injection, and the provider's scope decides whether fragments share one instance.
    supertypeInjector.injectMembers(instance);
    instance.talkListUseCase = talkListUseCaseProvider.get();
    instance.cacheWrapper = cacheWrapperProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<TalkListUseCase> talkListUseCaseProvider,
      Provider<ACacheWrapper> cacheWrapperProvider) {
    return new MainFragment_MembersInjector(
        supertypeInjector, talkListUseCaseProvider, cacheWrapperProvider);
  }
}
