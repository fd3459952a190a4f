/*
 * Holds its two final dependencies, set once at construction, and can inject any number of
 * activities; create only forwards its arguments to the constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.GetCostUseUse;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ConsumerCostActivity. It runs the base toolbar activity's injection
 * first, then sets getCostUseCase from its provider.
 */
public final class ConsumerCostActivity_MembersInjector implements MembersInjector<ConsumerCostActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<GetCostUseUse> getCostUseCaseProvider;

  public ConsumerCostActivity_MembersInjector(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<GetCostUseUse> getCostUseCaseProvider) {  
    // Null checks here are asserts and run only with assertions enabled; otherwise a null provider
    // is kept and first fails inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getCostUseCaseProvider != null;
    this.getCostUseCaseProvider = getCostUseCaseProvider;
  }

  @Override
  public void injectMembers(ConsumerCostActivity instance) {
    // A null instance throws NullPointerException before the supertype injector or the provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.getCostUseCase = getCostUseCaseProvider.get();
  }

  public static MembersInjector<ConsumerCostActivity> create(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<GetCostUseUse> getCostUseCaseProvider) {  
      return new ConsumerCostActivity_MembersInjector(supertypeInjector, getCostUseCaseProvider);
  }
}
