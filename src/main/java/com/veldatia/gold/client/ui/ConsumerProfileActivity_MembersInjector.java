/*
 * Fills the injectable fields of a ConsumerProfileActivity for Dagger. injectMembers rejects a
 * null target and passes the object to the base-class injector so BaseToolBarActivity's fields are
 * set first. It then assigns each use case from its own Provider. create is a static factory for
 * the same constructor.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ConsumerProfileUseCase;
import com.veldatia.gold.domain.interactor.DeleteConsumerUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseToolBarActivity members, then the profile and delete use cases.
 */
public final class ConsumerProfileActivity_MembersInjector implements MembersInjector<ConsumerProfileActivity> {
    /**
     * Each provider is kept for the injector's lifetime and asked once per injectMembers call, so
     * whether two activities share a use case depends on what the provider returns.
     */
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<ConsumerProfileUseCase> profileUseCaseProvider;
    private final Provider<DeleteConsumerUseCase> deleteUseCaseProvider;

    public ConsumerProfileActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ConsumerProfileUseCase> profileUseCaseProvider,
            Provider<DeleteConsumerUseCase> deleteUseCaseProvider) {
        // Java asserts run only when assertions are enabled; otherwise these lines just store the
        // arguments, and a null provider shows up only when injectMembers calls it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert profileUseCaseProvider != null;
        this.profileUseCaseProvider = profileUseCaseProvider;
        assert deleteUseCaseProvider != null;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
    }

    @Override
    public void injectMembers(ConsumerProfileActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // The fields are assigned directly, so in ConsumerProfileActivity they cannot be private.
        instance.profileUseCase = profileUseCaseProvider.get();
        instance.deleteUseCase = deleteUseCaseProvider.get();
    }

    public static MembersInjector<ConsumerProfileActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ConsumerProfileUseCase> profileUseCaseProvider,
            Provider<DeleteConsumerUseCase> deleteUseCaseProvider) {
        return new ConsumerProfileActivity_MembersInjector(supertypeInjector, profileUseCaseProvider, deleteUseCaseProvider);
    }
}
