/*
 * Fills the injectable fields of a ServiceGuideActivity. injectMembers first applies the
 * BaseToolBarActivity injector to the inherited fields, then sets useCase from its provider.
 * create is a static factory that only calls the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ServiceGuideUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceGuideActivity_MembersInjector
        implements MembersInjector<ServiceGuideActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<ServiceGuideUseCase> useCaseProvider;

  public ServiceGuideActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ServiceGuideUseCase> useCaseProvider) {
    // These assert checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(ServiceGuideActivity instance) {
    // A null target fails at once with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call; no value is cached here.
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<ServiceGuideActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<ServiceGuideUseCase> useCaseProvider) {
    return new ServiceGuideActivity_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
