/*
 * Builds AuthUseCase instances for Dagger. get() takes a GoldApi, a ThreadExecutor and a
 * PostExecutionThread from the stored providers and passes them to the @Inject constructor, then
 * lets the members injector fill any injected members. Every get() creates a new instance, so
 * parts set on one use case never appear on another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {

    private final MembersInjector<AuthUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public AuthUseCase_Factory(
            MembersInjector<AuthUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These null checks run only when assertions are enabled with -ea; otherwise a null
        // provider is stored and get() throws NullPointerException when it dereferences it.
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
    public AuthUseCase get() {
        AuthUseCase instance =
                new AuthUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Runs after the constructor, so members injection works on an object that already holds
        // its three dependencies.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point with the same arguments and checks as the constructor, returned as the
     * Factory interface.
     */
    public static Factory<AuthUseCase> create(
            MembersInjector<AuthUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new AuthUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
