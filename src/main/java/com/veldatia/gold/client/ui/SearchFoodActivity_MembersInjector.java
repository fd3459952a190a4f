/*
 * Fills the injectable members of a SearchFoodActivity. It runs the supertype injector for the
 * base toolbar activity first, then sets the hot-keyword use case field from its provider.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.FoodHotKeywordsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFoodActivity_MembersInjector implements MembersInjector<SearchFoodActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<FoodHotKeywordsUseCase> hotSearchKeyUseCaseProvider;

    public SearchFoodActivity_MembersInjector(MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<FoodHotKeywordsUseCase> hotSearchKeyUseCaseProvider) {
        // These asserts check the arguments only when the JVM runs with assertions enabled.
        // Otherwise a null passes through and fails later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert hotSearchKeyUseCaseProvider != null;
        this.hotSearchKeyUseCaseProvider = hotSearchKeyUseCaseProvider;
    }

    @Override
    public void injectMembers(SearchFoodActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // get() is called once per injection, so whether instances are shared depends on the
        // provider's scope.
        instance.hotSearchKeyUseCase = hotSearchKeyUseCaseProvider.get();
    }

    public static MembersInjector<SearchFoodActivity> create(MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<FoodHotKeywordsUseCase> hotSearchKeyUseCaseProvider) {
        return new SearchFoodActivity_MembersInjector(supertypeInjector,
                hotSearchKeyUseCaseProvider);
    }
}
