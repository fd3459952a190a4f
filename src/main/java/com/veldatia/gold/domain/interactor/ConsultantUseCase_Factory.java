/*
 * Builds ConsultantUseCase instances for Dagger. Each get() asks the three providers for a
 * GoldApi, a ThreadExecutor and a PostExecutionThread, constructs a new use case from them, and
 * then applies the members injector. A new object is returned each time, so a type set on one
 * instance does not affect others.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultantUseCase_Factory implements Factory<ConsultantUseCase> {

    private final MembersInjector<ConsultantUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ConsultantUseCase_Factory(
            MembersInjector<ConsultantUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The null checks run only with assertions enabled; without -ea, a null provider is kept
        // and only fails when get() calls it.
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
    public ConsultantUseCase get() {
        ConsultantUseCase instance =
                new ConsultantUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Runs after construction so members injection works on an object that already has its API
        // and executors.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static shorthand for the constructor, with the same arguments, returning the Factory
     * interface type.
     */
    public static Factory<ConsultantUseCase> create(
            MembersInjector<ConsultantUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ConsultantUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
