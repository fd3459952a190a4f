/*
 * Fills ShareProductDialog's injected field. injectMembers first runs the supertype injector from
 * the constructor on the same instance, then sets shortUrlUseCase to a value from its provider.
 * Whether that value is shared or new on each call depends on the provider.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.domain.interactor.ShortUrlUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Runs the supertype injector it is given (the component passes a noOp one), then sets
 * shortUrlUseCase.
 */
public final class ShareProductDialog_MembersInjector implements MembersInjector<ShareProductDialog> {
    private final MembersInjector<ShareProductDialog> supertypeInjector;
    private final Provider<ShortUrlUseCase> shortUrlUseCaseProvider;

    public ShareProductDialog_MembersInjector(
            MembersInjector<ShareProductDialog> supertypeInjector,
            Provider<ShortUrlUseCase> shortUrlUseCaseProvider) {
        // These null checks run only when assertions are enabled; otherwise a null argument
        // surfaces at the first injectMembers call.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert shortUrlUseCaseProvider != null;
        this.shortUrlUseCaseProvider = shortUrlUseCaseProvider;
    }

    @Override
    public void injectMembers(ShareProductDialog instance) {
        if (instance == null) {
            // A null instance fails here with a clear message rather than somewhere inside the
            // supertype injector.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Writes the package-private field directly, which is why the field is not private and
        // this class sits in the same package.
        instance.shortUrlUseCase = shortUrlUseCaseProvider.get();
    }

    public static MembersInjector<ShareProductDialog> create(
            MembersInjector<ShareProductDialog> supertypeInjector,
            Provider<ShortUrlUseCase> shortUrlUseCaseProvider) {
        // Static factory that does exactly what the constructor does.
        return new ShareProductDialog_MembersInjector(supertypeInjector, shortUrlUseCaseProvider);
    }
}
