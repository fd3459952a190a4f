/*
 * Implements Dagger's MembersInjector for ProductQrCodeActivity. injectMembers first runs the
 * BaseToolBarActivity injector, then takes productShareEventUseCase and qrCodeUseCase from their
 * providers. create passes its three arguments to the constructor in the same order.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ProductShareEventUseCase;
import com.veldatia.gold.domain.interactor.QrCodeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductQrCodeActivity_MembersInjector implements MembersInjector<ProductQrCodeActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<ProductShareEventUseCase> productShareEventUseCaseProvider;
  private final Provider<QrCodeUseCase> qrCodeUseCaseProvider;

  public ProductQrCodeActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ProductShareEventUseCase> productShareEventUseCaseProvider,
      Provider<QrCodeUseCase> qrCodeUseCaseProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces only
    // when injectMembers calls get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert productShareEventUseCaseProvider != null;
    this.productShareEventUseCaseProvider = productShareEventUseCaseProvider;
    assert qrCodeUseCaseProvider != null;
    this.qrCodeUseCaseProvider = qrCodeUseCaseProvider;
  }

  @Override
  public void injectMembers(ProductQrCodeActivity instance) {
    // A null activity fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // These are direct field writes, so both fields must stay non-private and visible within the
    // package; each get() call supplies the instance that is stored.
    instance.productShareEventUseCase = productShareEventUseCaseProvider.get();
    instance.qrCodeUseCase = qrCodeUseCaseProvider.get();
  }

  /**
   * The provider types differ, so passing the two use-case providers in swapped order does not
   * compile.
   */
  public static MembersInjector<ProductQrCodeActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ProductShareEventUseCase> productShareEventUseCaseProvider,
      Provider<QrCodeUseCase> qrCodeUseCaseProvider) {
    return new ProductQrCodeActivity_MembersInjector(
        supertypeInjector, productShareEventUseCaseProvider, qrCodeUseCaseProvider);
  }
}
