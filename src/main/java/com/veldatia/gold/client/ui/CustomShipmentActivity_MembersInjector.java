/*
 * Sets the two use-case fields of CustomShipmentActivity from their providers. It runs the
 * BaseToolBarActivity injector first, so the inherited fields are filled before these two. create
 * builds an instance from the parent injector and both providers.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.CustomProductDeliveredUseCase;
import com.veldatia.gold.domain.interactor.CustomProductShipmentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomShipmentActivity_MembersInjector implements MembersInjector<CustomShipmentActivity> {
  private final MembersInjector<BaseToolBarActivity> supertypeInjector;

  private final Provider<CustomProductDeliveredUseCase> deliveredUseCaseProvider;

  private final Provider<CustomProductShipmentUseCase> shipmentUseCaseProvider;

  public CustomShipmentActivity_MembersInjector(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<CustomProductDeliveredUseCase> deliveredUseCaseProvider,
      Provider<CustomProductShipmentUseCase> shipmentUseCaseProvider) {
    // These assertions run only when Java assertions are enabled, so a null provider may instead
    // show up as a NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert deliveredUseCaseProvider != null;
    this.deliveredUseCaseProvider = deliveredUseCaseProvider;
    assert shipmentUseCaseProvider != null;
    this.shipmentUseCaseProvider = shipmentUseCaseProvider;
  }

  @Override
  public void injectMembers(CustomShipmentActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs before the subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.deliveredUseCase = deliveredUseCaseProvider.get();
    instance.shipmentUseCase = shipmentUseCaseProvider.get();
  }

  public static MembersInjector<CustomShipmentActivity> create(
      MembersInjector<BaseToolBarActivity> supertypeInjector,
      Provider<CustomProductDeliveredUseCase> deliveredUseCaseProvider,
      Provider<CustomProductShipmentUseCase> shipmentUseCaseProvider) {
    return new CustomShipmentActivity_MembersInjector(supertypeInjector, deliveredUseCaseProvider, shipmentUseCaseProvider);
  }
}
