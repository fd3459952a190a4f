/*
 * Fills a HomeActivity's injected fields from Dagger providers. The constructor or create stores
 * one injector for the BaseToolBarActivity members and one provider per own field, and
 * injectMembers runs the supertype injector before assigning upgradeUseCase and umengUseCase from
 * their providers.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.UmengUseCase;
import com.veldatia.gold.domain.interactor.UpgradeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseToolBarActivity members, then the update-check and push-bind use cases.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<UpgradeUseCase> upgradeUseCaseProvider;
    private final Provider<UmengUseCase> umengUseCaseProvider;

    public HomeActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<UpgradeUseCase> upgradeUseCaseProvider,
            Provider<UmengUseCase> umengUseCaseProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored as is and shows up as a NullPointerException once injectMembers dereferences it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert upgradeUseCaseProvider != null;
        this.upgradeUseCaseProvider = upgradeUseCaseProvider;
        assert umengUseCaseProvider != null;
        this.umengUseCaseProvider = umengUseCaseProvider;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null target is rejected before any injector or provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Each injectMembers call invokes get() once per provider; whether that yields a shared or
        // a new use case depends on how the provider is scoped.
        instance.upgradeUseCase = upgradeUseCaseProvider.get();
        instance.umengUseCase = umengUseCaseProvider.get();
    }

    /**
     * Static factory with the same arguments and expectations as the constructor.
     */
    public static MembersInjector<HomeActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<UpgradeUseCase> upgradeUseCaseProvider,
            Provider<UmengUseCase> umengUseCaseProvider) {
        return new HomeActivity_MembersInjector(supertypeInjector, upgradeUseCaseProvider, umengUseCaseProvider);
    }
}
