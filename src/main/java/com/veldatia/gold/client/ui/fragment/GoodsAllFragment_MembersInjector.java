package com.veldatia.gold.client.ui.fragment;

import com.veldatia.gold.client.base.BaseFragment;
import com.veldatia.gold.domain.interactor.AllGoodsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsAllFragment_MembersInjector
        implements MembersInjector<GoodsAllFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<AllGoodsUseCase> useCaseProvider;

    public GoodsAllFragment_MembersInjector(
            MembersInjector<BaseFragment> supertypeInjector,
            Provider<AllGoodsUseCase> useCaseProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(GoodsAllFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.useCase = useCaseProvider.get();
    }

    public static MembersInjector<GoodsAllFragment> create(
            MembersInjector<BaseFragment> supertypeInjector,
            Provider<AllGoodsUseCase> useCaseProvider) {
        return new GoodsAllFragment_MembersInjector(supertypeInjector, useCaseProvider);
    }
}
