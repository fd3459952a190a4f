/*
 * Dagger members injector for ToolsFragment. It runs the BaseFragment injector on the instance
 * first and then fills useCase from its provider, so base-class fields are set before the
 * fragment's own. A null instance throws NullPointerException. The constructor's asserts check the
 * two dependencies only when assertions are enabled.
 */
package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsFragment_MembersInjector implements MembersInjector<ToolsFragment> {

    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<AdviserUserUseCase> useCaseProvider;

    public ToolsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
                                         Provider<AdviserUserUseCase> useCaseProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(ToolsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked on every injection, so whether fragments share one use case
        // depends on the provider's scope.
        instance.useCase = useCaseProvider.get();
    }

    public static MembersInjector<ToolsFragment> create(
            MembersInjector<BaseFragment> supertypeInjector,
            Provider<AdviserUserUseCase> useCaseProvider) {
        return new ToolsFragment_MembersInjector(supertypeInjector, useCaseProvider);
    }
}
