/*
 * Fills ProductDetailActivity's three use-case fields from their providers, after first running
 * the BaseWebViewActivity injector on the same instance. The static create method builds it, and
 * the constructor asserts that all four dependencies are non-null; those checks run only when Java
 * assertions are enabled.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.ProductDetailUseCase;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final MembersInjector<BaseWebViewActivity> supertypeInjector;
  private final Provider<ProductDetailUseCase> detailUseCaseProvider;
  private final Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider;
  private final Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider;

  public ProductDetailActivity_MembersInjector(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<ProductDetailUseCase> detailUseCaseProvider,
      Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider,
      Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider) {  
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
  public void injectMembers(ProductDetailActivity instance) {
    // A null target fails at once with a clear message, before the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields, so the parent's dependencies are
    // already in place.
    supertypeInjector.injectMembers(instance);
    // Each call takes whatever the provider supplies; whether that is a new use case or a shared
    // one depends on the provider's binding.
    instance.detailUseCase = detailUseCaseProvider.get();
    instance.unFavoriteProductUseCase = unFavoriteProductUseCaseProvider.get();
    instance.favoriteProductUseCase = favoriteProductUseCaseProvider.get();
  }

  public static MembersInjector<ProductDetailActivity> create(
      MembersInjector<BaseWebViewActivity> supertypeInjector,
      Provider<ProductDetailUseCase> detailUseCaseProvider,
      Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider,
      Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider) {  
      return new ProductDetailActivity_MembersInjector(supertypeInjector, detailUseCaseProvider, unFavoriteProductUseCaseProvider, favoriteProductUseCaseProvider);
  }
}
