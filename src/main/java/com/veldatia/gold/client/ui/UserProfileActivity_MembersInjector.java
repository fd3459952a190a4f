/*
 * Fills the injected members of a UserProfileActivity. injectMembers runs the BaseToolBarActivity
 * injector on the instance first, then assigns userProfileUseCase from the stored provider. create
 * is a static shortcut for the constructor, and the injector keeps both references for all later
 * calls.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ChangeUserProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {

    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<ChangeUserProfileUseCase> userProfileUseCaseProvider;

    public UserProfileActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ChangeUserProfileUseCase> userProfileUseCaseProvider) {

        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;

        assert userProfileUseCaseProvider != null;
        this.userProfileUseCaseProvider = userProfileUseCaseProvider;
    }

    @Override
    public void injectMembers(UserProfileActivity instance) {
        // A null activity is rejected with a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are set before the subclass field, which keeps the superclass's
        // injected state ready first.
        supertypeInjector.injectMembers(instance);
        // A fresh provider lookup happens per call, and any sharing of the use case is decided by
        // the provider.
        instance.userProfileUseCase = userProfileUseCaseProvider.get();
    }

    public static MembersInjector<UserProfileActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ChangeUserProfileUseCase> userProfileUseCaseProvider) {

        return new UserProfileActivity_MembersInjector(supertypeInjector, userProfileUseCaseProvider);
    }
}
