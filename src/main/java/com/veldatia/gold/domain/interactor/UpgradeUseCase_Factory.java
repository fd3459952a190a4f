/*
 * Supplies UpgradeUseCase objects to Dagger. Each get() call takes a OneApi, a ThreadExecutor and
 * a PostExecutionThread from the stored providers, constructs a new use case with them, and runs
 * member injection on it before returning it. Two get() calls give two distinct objects, each
 * built from whatever the providers return at that time.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.OneApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeUseCase_Factory implements Factory<UpgradeUseCase> {
    private final MembersInjector<UpgradeUseCase> membersInjector;
    private final Provider<OneApi> apiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpgradeUseCase_Factory(MembersInjector<UpgradeUseCase> membersInjector,
                                  Provider<OneApi> apiProvider, Provider<ThreadExecutor>
                                          threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The assertions check only when assertions are enabled. Without them a null provider is
        // kept and fails at the first get() instead of here.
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
    public UpgradeUseCase get() {
        UpgradeUseCase instance = new UpgradeUseCase(apiProvider.get(),
                threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Runs after the constructor call because injection needs a finished instance. The
        // setParams values are not touched here, so the caller still has to set them.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Convenience factory method that forwards all four arguments unchanged to the constructor.
     */
    public static Factory<UpgradeUseCase> create(MembersInjector<UpgradeUseCase> membersInjector,
                                                 Provider<OneApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UpgradeUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
