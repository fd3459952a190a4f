/*
 * Fills ConsumerNoteActivity's injected fields for Dagger. It keeps the base class's members
 * injector and a provider of ConsumerNoteUseCase. injectMembers runs the base injector first and
 * then sets noteUseCase from the provider.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.ConsumerNoteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseToolBarActivity members, then noteUseCase.
 */
public final class ConsumerNoteActivity_MembersInjector implements MembersInjector<ConsumerNoteActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<ConsumerNoteUseCase> noteUseCaseProvider;

    public ConsumerNoteActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ConsumerNoteUseCase> noteUseCaseProvider) {
        // These are Java assertions, so they run only when assertions are enabled. Otherwise a
        // null argument is stored and fails later, at injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert noteUseCaseProvider != null;
        this.noteUseCaseProvider = noteUseCaseProvider;
    }

    @Override
    public void injectMembers(ConsumerNoteActivity instance) {
        // A null activity fails here with a clear message, before the base injector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // get() is called on every injection, so each activity receives whatever the provider
        // yields at that moment.
        instance.noteUseCase = noteUseCaseProvider.get();
    }

    /**
     * Static factory taking the same arguments as the constructor.
     */
    public static MembersInjector<ConsumerNoteActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<ConsumerNoteUseCase> noteUseCaseProvider) {
        return new ConsumerNoteActivity_MembersInjector(supertypeInjector, noteUseCaseProvider);
    }
}
