/*
 * Fills the injectable members of a RecommendFragment: injectMembers runs the BaseFragment
 * injector on the same instance, then sets the useCase field from its provider. A null instance is
 * rejected with a NullPointerException before anything is injected.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.RecomendUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<RecomendUseCase> useCaseProvider;

  public RecommendFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecomendUseCase> useCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go in first, so the base class fields are set before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<RecommendFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RecomendUseCase> useCaseProvider) {
    return new RecommendFragment_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
