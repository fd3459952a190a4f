/*
 * Fills an IncomeManageActivity's incomeUseCase from a Dagger provider after running the injector
 * for the BaseToolBarActivity members.
 */
package com.veldatia.gold.client.ui;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.domain.interactor.IncomeUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseToolBarActivity members, then incomeUseCase.
 */
public final class IncomeManageActivity_MembersInjector implements MembersInjector<IncomeManageActivity> {
    private final MembersInjector<BaseToolBarActivity> supertypeInjector;
    private final Provider<IncomeUseCase> incomeUseCaseProvider;

    public IncomeManageActivity_MembersInjector(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<IncomeUseCase> incomeUseCaseProvider) {
        // Checked only when Java assertions are enabled; otherwise a null argument is stored and
        // fails when injectMembers dereferences it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert incomeUseCaseProvider != null;
        this.incomeUseCaseProvider = incomeUseCaseProvider;
    }

    @Override
    public void injectMembers(IncomeManageActivity instance) {
        // A null target is rejected before either the supertype injector or the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members first, then this class's own fields.
        supertypeInjector.injectMembers(instance);
        // get() is called once per injection; the provider's scope decides whether instances are
        // shared.
        instance.incomeUseCase = incomeUseCaseProvider.get();
    }

    public static MembersInjector<IncomeManageActivity> create(
            MembersInjector<BaseToolBarActivity> supertypeInjector,
            Provider<IncomeUseCase> incomeUseCaseProvider) {
        return new IncomeManageActivity_MembersInjector(supertypeInjector, incomeUseCaseProvider);
    }
}
