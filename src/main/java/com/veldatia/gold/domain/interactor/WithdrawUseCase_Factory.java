/*
 * Produces WithdrawUseCase objects for Dagger. Each get() call asks the stored providers for a
 * GoldApi, a ThreadExecutor and a PostExecutionThread, constructs a new use case from them, and
 * runs member injection before returning it. No use case is reused across calls, so JsonParams set
 * on one instance never reach another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawUseCase_Factory implements Factory<WithdrawUseCase> {
    private final MembersInjector<WithdrawUseCase> membersInjector;
    private final Provider<GoldApi> apiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public WithdrawUseCase_Factory(MembersInjector<WithdrawUseCase> membersInjector,
                                   Provider<GoldApi> apiProvider, Provider<ThreadExecutor>
                                           threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These assertions take effect only with assertions enabled. Otherwise nulls are stored
        // and fail later when get() dereferences them.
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
    public WithdrawUseCase get() {
        WithdrawUseCase instance = new WithdrawUseCase(apiProvider.get(),
                threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Injection follows construction, so members are filled only after the constructor has
        // finished.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static shortcut that builds the factory from the same four providers the constructor takes.
     */
    public static Factory<WithdrawUseCase> create(MembersInjector<WithdrawUseCase> membersInjector,
                                                  Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new WithdrawUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
