/*
 * Dagger members injector for ConsumerActivity: injectMembers rejects a null instance, runs the
 * BaseToolBarActivity injector first so inherited fields are set, then assigns listUseCase from
 * its provider; create only calls the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsumerActivity_MembersInjector implements MembersInjector<ConsumerActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<PayConsumerListUseCase> listUseCaseProvider;

  public ConsumerActivity_MembersInjector(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<PayConsumerListUseCase> listUseCaseProvider) {  
    // These asserts run only when the JVM has assertions enabled, so a null argument may be stored
    // and surface later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert listUseCaseProvider != null;
    this.listUseCaseProvider = listUseCaseProvider;
  }

  @Override
  public void injectMembers(ConsumerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() runs on every injectMembers call, and the provider decides whether the object is new
    // or shared.
    instance.listUseCase = listUseCaseProvider.get();
  }

  public static MembersInjector<ConsumerActivity> create(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<PayConsumerListUseCase> listUseCaseProvider) {  
      return new ConsumerActivity_MembersInjector(supertypeInjector, listUseCaseProvider);
  }
}
