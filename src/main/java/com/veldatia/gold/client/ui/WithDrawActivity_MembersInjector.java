/*
 * Dagger members injector for WithDrawActivity. It first runs the BaseToolBarActivity injector for
 * the inherited members, then sets the activity's useCase field from its provider. The static
 * create() builds one from those two dependencies.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.WithdrawUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithDrawActivity_MembersInjector implements MembersInjector<WithDrawActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<WithdrawUseCase> useCaseProvider;

  public WithDrawActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<WithdrawUseCase> useCaseProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(WithDrawActivity instance) {
    // A null activity is rejected with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then useCase, so base-class state is ready before the subclass
    // field is filled.
    supertypeInjector.injectMembers(instance);
    instance.useCase = useCaseProvider.get();
  }

  public static MembersInjector<WithDrawActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<WithdrawUseCase> useCaseProvider) {
    return new WithDrawActivity_MembersInjector(supertypeInjector, useCaseProvider);
  }
}
