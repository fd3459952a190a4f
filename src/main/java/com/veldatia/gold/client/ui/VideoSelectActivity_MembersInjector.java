/*
 * Injects a VideoSelectActivity's members. The BaseToolBarActivity injector is applied first, and
 * then useCase is taken from the CourseVideoListUseCase provider. create is equivalent to calling
 * the constructor with the same arguments.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.CourseVideoListUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSelectActivity_MembersInjector implements MembersInjector<VideoSelectActivity> {

    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<CourseVideoListUseCase> useCaseProvider;

    public VideoSelectActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<CourseVideoListUseCase> useCaseProvider) {

        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;

        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(VideoSelectActivity instance) {
        // A NullPointerException is thrown for a null instance before any injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members are injected ahead of this class's field.
        supertypeInjector.injectMembers(instance);
        // The provider is queried on every call, and its scope governs any reuse.
        instance.useCase = useCaseProvider.get();
    }

    public static MembersInjector<VideoSelectActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<CourseVideoListUseCase> useCaseProvider) {

        return new VideoSelectActivity_MembersInjector(supertypeInjector, useCaseProvider);
    }
}
