/*
 * Fills the injected fields of a RecommendProductActivity. It runs the BaseToolBarActivity
 * injector first, then sets recommendProductListUseCase from its provider. create is a static
 * factory that builds the same injector as the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.RecommendProductListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendProductActivity_MembersInjector implements MembersInjector<RecommendProductActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<RecommendProductListUseCase> recommendProductListUseCaseProvider;

  public RecommendProductActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RecommendProductListUseCase> recommendProductListUseCaseProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // stored and fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert recommendProductListUseCaseProvider != null;
    this.recommendProductListUseCaseProvider = recommendProductListUseCaseProvider;
  }

  @Override
  public void injectMembers(RecommendProductActivity instance) {
    // A null instance is rejected with an exception before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's field. The provider decides whether each
    // call yields a new use case.
    supertypeInjector.injectMembers(instance);
    instance.recommendProductListUseCase = recommendProductListUseCaseProvider.get();
  }

  public static MembersInjector<RecommendProductActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RecommendProductListUseCase> recommendProductListUseCaseProvider) {
    return new RecommendProductActivity_MembersInjector(supertypeInjector, recommendProductListUseCaseProvider);
  }
}
