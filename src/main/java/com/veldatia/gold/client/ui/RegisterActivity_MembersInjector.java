/*
 * Fills RegisterActivity's two injected use-case fields. injectMembers first runs the
 * BaseToolBarActivity injector for inherited fields, then takes one instance from each provider.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.RegisterUseCase;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements
        MembersInjector<RegisterActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<RegisterUseCase> registerUseCaseProvider;
  private final Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider;

  /**
   * The asserts only check when Java assertions are enabled; otherwise a null provider is stored
   * and fails later at get.
   */
  public RegisterActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registerUseCaseProvider != null;
    this.registerUseCaseProvider = registerUseCaseProvider;
    assert requestCaptchaUseCaseProvider != null;
    this.requestCaptchaUseCaseProvider = requestCaptchaUseCaseProvider;
  }

  /**
   * A null activity is rejected before any work. The supertype runs first, so inherited fields are
   * set before this class's own.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.registerUseCase = registerUseCaseProvider.get();
    instance.requestCaptchaUseCase = requestCaptchaUseCaseProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<RegisterActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<RegisterUseCase> registerUseCaseProvider,
      Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider) {
    return new RegisterActivity_MembersInjector(supertypeInjector, registerUseCaseProvider, requestCaptchaUseCaseProvider);
  }
}
