/*
 * Injects a SearchProductActivity. It runs the supertype injector for the base compat activity,
 * then sets the text search, tag list and tag search use case fields from their providers. The
 * activity's injected fields stay null until injectMembers has run.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.domain.interactor.ProductTagsUseCase;
import com.veldatia.gold.domain.interactor.SearchGoodUseCase;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProductActivity_MembersInjector implements MembersInjector<SearchProductActivity> {
    private final MembersInjector<BaseCompatActivity> supertypeInjector;
    private final Provider<SearchGoodUseCase> useCaseProvider;
    private final Provider<ProductTagsUseCase> tagsUseCaseProvider;
    private final Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider;

    public SearchProductActivity_MembersInjector(MembersInjector<BaseCompatActivity> supertypeInjector,
            Provider<SearchGoodUseCase> useCaseProvider,
            Provider<ProductTagsUseCase> tagsUseCaseProvider,
            Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider) {
        // These asserts take effect only with assertions enabled. Otherwise a null provider passes
        // through and fails later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert tagsUseCaseProvider != null;
        this.tagsUseCaseProvider = tagsUseCaseProvider;
        assert searchProductTagsUseCaseProvider != null;
        this.searchProductTagsUseCaseProvider = searchProductTagsUseCaseProvider;
    }

    @Override
    public void injectMembers(SearchProductActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so inherited fields are set before the subclass fields.
        supertypeInjector.injectMembers(instance);
        // Each provider is asked once per injection. Whether the result is shared or freshly made
        // depends on that provider.
        instance.useCase = useCaseProvider.get();
        instance.tagsUseCase = tagsUseCaseProvider.get();
        instance.searchProductTagsUseCase = searchProductTagsUseCaseProvider.get();
    }

    public static MembersInjector<SearchProductActivity> create(
            MembersInjector<BaseCompatActivity> supertypeInjector,
            Provider<SearchGoodUseCase> useCaseProvider,
            Provider<ProductTagsUseCase> tagsUseCaseProvider,
            Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider) {
        return new SearchProductActivity_MembersInjector(supertypeInjector, useCaseProvider, tagsUseCaseProvider, searchProductTagsUseCaseProvider);
    }
}
