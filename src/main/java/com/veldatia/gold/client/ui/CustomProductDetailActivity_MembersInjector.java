/*
 * Fills the three injected use-case fields of CustomProductDetailActivity from their providers.
 * Before that it runs the injector for BaseWebViewActivity, so the parent's fields are set before
 * the subclass's fields. The static create method builds an instance from the parent injector and
 * the three providers, and injectMembers applies it to an activity.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomProductDetailActivity_MembersInjector implements MembersInjector<CustomProductDetailActivity> {
  private final MembersInjector<BaseWebViewActivity> supertypeInjector;

  private final Provider<CustomProductDetailUseCase> detailUseCaseProvider;

  private final Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider;

  private final Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider;

  public CustomProductDetailActivity_MembersInjector(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<CustomProductDetailUseCase> detailUseCaseProvider,
      Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider,
      Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert detailUseCaseProvider != null;
    this.detailUseCaseProvider = detailUseCaseProvider;
    assert unFavoriteProductUseCaseProvider != null;
    this.unFavoriteProductUseCaseProvider = unFavoriteProductUseCaseProvider;
    assert favoriteProductUseCaseProvider != null;
    this.favoriteProductUseCaseProvider = favoriteProductUseCaseProvider;
  }

  @Override
  public void injectMembers(CustomProductDetailActivity instance) {
    // A null activity fails at once with a clear message, before any assignment is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Every injection asks each provider again, so whether activities share an instance depends on
    // how that provider is scoped.
    instance.detailUseCase = detailUseCaseProvider.get();
    instance.unFavoriteProductUseCase = unFavoriteProductUseCaseProvider.get();
    instance.favoriteProductUseCase = favoriteProductUseCaseProvider.get();
  }

  public static MembersInjector<CustomProductDetailActivity> create(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<CustomProductDetailUseCase> detailUseCaseProvider,
      Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider,
      Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider) {
    return new CustomProductDetailActivity_MembersInjector(supertypeInjector, detailUseCaseProvider, unFavoriteProductUseCaseProvider, favoriteProductUseCaseProvider);
  }
}
