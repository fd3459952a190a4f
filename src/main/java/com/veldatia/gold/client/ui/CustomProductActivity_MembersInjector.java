/*
 * Sets the Dagger-injected fields of a CustomProductActivity. injectMembers first lets the
 * BaseToolBarActivity injector fill the inherited fields. It then draws the add, update and detail
 * use cases from three providers and writes them straight into the activity. create wraps the
 * constructor as a static factory.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.AddCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase;
import com.veldatia.gold.domain.interactor.PutCustomProductsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseToolBarActivity members, then the add, update and detail use cases.
 */
public final class CustomProductActivity_MembersInjector implements MembersInjector<CustomProductActivity> {
    /**
     * The same four references serve every activity this injector is applied to, while each
     * injection pulls its values afresh through get().
     */
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<AddCustomProductsUseCase> addCustomProductsUseCaseProvider;
    private final Provider<PutCustomProductsUseCase> putCustomProductsUseCaseProvider;
    private final Provider<CustomProductDetailUseCase> detailUseCaseProvider;

    public CustomProductActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<AddCustomProductsUseCase> addCustomProductsUseCaseProvider,
            Provider<PutCustomProductsUseCase> putCustomProductsUseCaseProvider,
            Provider<CustomProductDetailUseCase> detailUseCaseProvider) {
        // Java asserts are skipped unless assertions are enabled, so on a normal run these lines
        // only copy the arguments.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert addCustomProductsUseCaseProvider != null;
        this.addCustomProductsUseCaseProvider = addCustomProductsUseCaseProvider;
        assert putCustomProductsUseCaseProvider != null;
        this.putCustomProductsUseCaseProvider = putCustomProductsUseCaseProvider;
        assert detailUseCaseProvider != null;
        this.detailUseCaseProvider = detailUseCaseProvider;
    }

    @Override
    public void injectMembers(CustomProductActivity instance) {
        // A null target is refused before any provider or the supertype injector is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Each get() is called once per injection, after the supertype injection. These are plain
        // field writes, so the matching fields in CustomProductActivity cannot be private.
        instance.addCustomProductsUseCase = addCustomProductsUseCaseProvider.get();
        instance.putCustomProductsUseCase = putCustomProductsUseCaseProvider.get();
        instance.detailUseCase = detailUseCaseProvider.get();
    }

    public static MembersInjector<CustomProductActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<AddCustomProductsUseCase> addCustomProductsUseCaseProvider,
            Provider<PutCustomProductsUseCase> putCustomProductsUseCaseProvider,
            Provider<CustomProductDetailUseCase> detailUseCaseProvider) {
        return new CustomProductActivity_MembersInjector(supertypeInjector, addCustomProductsUseCaseProvider, putCustomProductsUseCaseProvider, detailUseCaseProvider);
    }
}
