/*
 * Fills the injectable members of a SearchFoodFragment. The constructor stores a BaseFragment
 * injector and two providers, asserting that each is non-null when assertions are enabled; create
 * is a static shortcut to that constructor. injectMembers rejects a null instance with a
 * NullPointerException, runs the BaseFragment injector on the same object, then takes one value
 * from each provider for wholeSearchUseCase and sortTypeUseCase.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.FoodSortTypeUseCase;
import com.veldatia.gold.domain.interactor.FoodWholeSearchUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFoodFragment_MembersInjector implements MembersInjector<SearchFoodFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<FoodWholeSearchUseCase> wholeSearchUseCaseProvider;
  private final Provider<FoodSortTypeUseCase> sortTypeUseCaseProvider;

  public SearchFoodFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FoodWholeSearchUseCase> wholeSearchUseCaseProvider,
      Provider<FoodSortTypeUseCase> sortTypeUseCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert wholeSearchUseCaseProvider != null;
    this.wholeSearchUseCaseProvider = wholeSearchUseCaseProvider;
    assert sortTypeUseCaseProvider != null;
    this.sortTypeUseCaseProvider = sortTypeUseCaseProvider;
  }

  @Override
  public void injectMembers(SearchFoodFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call to injectMembers asks the providers again, so what each fragment receives depends
    // on how those providers are scoped.
    instance.wholeSearchUseCase = wholeSearchUseCaseProvider.get();
    instance.sortTypeUseCase = sortTypeUseCaseProvider.get();
  }

  public static MembersInjector<SearchFoodFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FoodWholeSearchUseCase> wholeSearchUseCaseProvider,
      Provider<FoodSortTypeUseCase> sortTypeUseCaseProvider) {
    return new SearchFoodFragment_MembersInjector(supertypeInjector, wholeSearchUseCaseProvider, sortTypeUseCaseProvider);
  }
}
