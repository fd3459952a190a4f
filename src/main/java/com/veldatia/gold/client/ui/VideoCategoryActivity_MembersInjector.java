/*
 * Sets the injected members of a VideoCategoryActivity. injectMembers hands the instance to the
 * BaseToolBarActivity injector before assigning useCase from the CourseCategoryListUseCase
 * provider. create simply builds a new injector from the same two references.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.CourseCategoryListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCategoryActivity_MembersInjector implements MembersInjector<VideoCategoryActivity> {

    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<CourseCategoryListUseCase> useCaseProvider;

    public VideoCategoryActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<CourseCategoryListUseCase> useCaseProvider) {

        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;

        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(VideoCategoryActivity instance) {
        // Injecting into null throws a NullPointerException before anything else happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype injector runs before the subclass field is assigned.
        supertypeInjector.injectMembers(instance);
        // Each call asks the provider anew, and the provider's scope decides whether one use case
        // is shared.
        instance.useCase = useCaseProvider.get();
    }

    public static MembersInjector<VideoCategoryActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<CourseCategoryListUseCase> useCaseProvider) {

        return new VideoCategoryActivity_MembersInjector(supertypeInjector, useCaseProvider);
    }
}
