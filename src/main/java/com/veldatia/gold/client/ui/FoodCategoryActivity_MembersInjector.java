/*
 * Sets the single use-case field of FoodCategoryActivity from its provider, after the
 * BaseToolBarActivity injector has filled the inherited fields. create builds an instance from
 * those two inputs.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.FoodCategoryUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodCategoryActivity_MembersInjector implements MembersInjector<FoodCategoryActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;

  private final Provider<FoodCategoryUseCase> useCaseProvider;

  public FoodCategoryActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<FoodCategoryUseCase> useCaseProvider) {
    // These asserts check only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(FoodCategoryActivity instance) {
    // A null target throws before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<FoodCategoryActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<FoodCategoryUseCase> useCaseProvider) {
    return new FoodCategoryActivity_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
