/*
 * Dagger members injector for MyQrCodeActivity: it first runs the BaseToolBarActivity injector on
 * the instance, then sets the use-case field from its provider. The provider's get runs on every
 * injection, so whether the activity receives a new or shared use case depends on how that
 * provider is scoped.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ConsultantQrCodeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQrCodeActivity_MembersInjector implements MembersInjector<MyQrCodeActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<ConsultantQrCodeUseCase> consultantQrCodeUseCaseProvider;

  public MyQrCodeActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ConsultantQrCodeUseCase> consultantQrCodeUseCaseProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert consultantQrCodeUseCaseProvider != null;
    this.consultantQrCodeUseCaseProvider = consultantQrCodeUseCaseProvider;
  }

  @Override
  public void injectMembers(MyQrCodeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.consultantQrCodeUseCase = consultantQrCodeUseCaseProvider.get();
  }

  public static MembersInjector<MyQrCodeActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ConsultantQrCodeUseCase> consultantQrCodeUseCaseProvider) {
    return new MyQrCodeActivity_MembersInjector(supertypeInjector, consultantQrCodeUseCaseProvider);
  }
}
