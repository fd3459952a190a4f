/*
 * Dagger factory that builds a DeleteConsultantBindingUseCase each time get is called. It keeps a
 * members injector and providers for GoldApi, ThreadExecutor and PostExecutionThread, all set once
 * by the constructor. get takes one value from each provider, passes them to the use case
 * constructor, then lets the members injector finish the object before returning it. The static
 * create method is a plain wrapper around the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteConsultantBindingUseCase_Factory implements Factory<DeleteConsultantBindingUseCase> {
    private final MembersInjector<DeleteConsultantBindingUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeleteConsultantBindingUseCase_Factory(
            MembersInjector<DeleteConsultantBindingUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only enforced with assertions enabled; when they are off a null is stored and the
        // failure appears as a NullPointerException once get dereferences it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public DeleteConsultantBindingUseCase get() {
        DeleteConsultantBindingUseCase instance =
                new DeleteConsultantBindingUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Runs after the constructor, so member injection always sees a constructed instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DeleteConsultantBindingUseCase> create(
            MembersInjector<DeleteConsultantBindingUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteConsultantBindingUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
