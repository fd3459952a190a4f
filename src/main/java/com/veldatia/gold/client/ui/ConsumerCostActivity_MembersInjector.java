package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.GetCostUseUse;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ConsumerCostActivity. It runs the base toolbar activity's injection
 * first, then sets getCostUseUse from its provider.
 */
public final class ConsumerCostActivity_MembersInjector implements MembersInjector<ConsumerCostActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;
  private final Provider<GetCostUseUse> getCostUseUseProvider;

  public ConsumerCostActivity_MembersInjector(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<GetCostUseUse> getCostUseUseProvider) {  
    // The null checks here are asserts, active only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert getCostUseUseProvider != null;
    this.getCostUseUseProvider = getCostUseUseProvider;
  }

  @Override
  public void injectMembers(ConsumerCostActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.getCostUseUse = getCostUseUseProvider.get();
  }

  public static MembersInjector<ConsumerCostActivity> create(MembersInjector<BaseToolBarActivity> supertypeInjector, Provider<GetCostUseUse> getCostUseUseProvider) {  
      return new ConsumerCostActivity_MembersInjector(supertypeInjector, getCostUseUseProvider);
  }
}
