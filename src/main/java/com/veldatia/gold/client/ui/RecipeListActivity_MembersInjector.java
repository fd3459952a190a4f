/*
 * Fills the injected fields of a RecipeListActivity. It runs the BaseToolBarActivity injector
 * first, then sets useCase from its provider. create is a static factory that wraps the
 * constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.RecipeListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeListActivity_MembersInjector implements MembersInjector<RecipeListActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<RecipeListUseCase> useCaseProvider;

  public RecipeListActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RecipeListUseCase> useCaseProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider
    // surfaces later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(RecipeListActivity instance) {
    // A null instance is rejected before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider decides whether each injection gets a new use case.
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<RecipeListActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RecipeListUseCase> useCaseProvider) {
    return new RecipeListActivity_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
