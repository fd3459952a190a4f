/*
 * Dagger member injector for MoneyDetailActivity: it runs the BaseToolBarActivity injector first,
 * then sets useCase from its provider on each injectMembers call. A null instance gets an explicit
 * NullPointerException, and the constructor's null checks run only when Java assertions are
 * enabled.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.MoneyDetailUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyDetailActivity_MembersInjector implements MembersInjector<MoneyDetailActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<MoneyDetailUseCase> useCaseProvider;

    public MoneyDetailActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<MoneyDetailUseCase> useCaseProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(MoneyDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.useCase = useCaseProvider.get();
    }

    public static MembersInjector<MoneyDetailActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<MoneyDetailUseCase> useCaseProvider) {
        return new MoneyDetailActivity_MembersInjector(supertypeInjector, useCaseProvider);
    }
}
