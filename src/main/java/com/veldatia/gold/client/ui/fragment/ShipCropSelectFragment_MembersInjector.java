/*
 * Fills ShipCropSelectFragment's two injected fields. injectMembers runs the supertype injector
 * from the constructor first, then takes one value from each provider, the use case before the
 * cache, and writes them straight into the package-private fields. The fragment reads the cache
 * right after injection in onActivityCreated, so both fields must be set by the time injectMembers
 * returns.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.ShipCropUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Runs the supertype injector it is given (the component passes a noOp one), then sets the
 * carrier use case and the component's scoped cache.
 */
public final class ShipCropSelectFragment_MembersInjector implements MembersInjector<ShipCropSelectFragment> {
    private final MembersInjector<ShipCropSelectFragment> supertypeInjector;
    private final Provider<ShipCropUseCase> shipCropUseCaseProvider;
    private final Provider<ACacheWrapper> cacheWrapperProvider;

    public ShipCropSelectFragment_MembersInjector(
            MembersInjector<ShipCropSelectFragment> supertypeInjector,
            Provider<ShipCropUseCase> shipCropUseCaseProvider,
            Provider<ACacheWrapper> cacheWrapperProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider
        // surfaces at the first injectMembers call.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert shipCropUseCaseProvider != null;
        this.shipCropUseCaseProvider = shipCropUseCaseProvider;
        assert cacheWrapperProvider != null;
        this.cacheWrapperProvider = cacheWrapperProvider;
    }

    @Override
    public void injectMembers(ShipCropSelectFragment instance) {
        if (instance == null) {
            // A null instance fails here with a clear message rather than somewhere inside the
            // supertype injector.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Each call asks the providers again; whether the same objects come back is up to each
        // provider.
        instance.shipCropUseCase = shipCropUseCaseProvider.get();
        instance.cacheWrapper = cacheWrapperProvider.get();
    }

    public static MembersInjector<ShipCropSelectFragment> create(
            MembersInjector<ShipCropSelectFragment> supertypeInjector,
            Provider<ShipCropUseCase> shipCropUseCaseProvider,
            Provider<ACacheWrapper> cacheWrapperProvider) {
        // Static factory that does exactly what the constructor does, taking the providers in the
        // same order.
        return new ShipCropSelectFragment_MembersInjector(supertypeInjector, shipCropUseCaseProvider, cacheWrapperProvider);
    }
}
