/*
 * Produces CheckInviteCodeUseCase instances for Dagger. On each get() it draws a GoldApi, a
 * ThreadExecutor and a PostExecutionThread from its providers, constructs a new use case with them
 * in that order, and then applies the members injector. A fresh object comes back every time, so a
 * code set on one instance never carries over to another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInviteCodeUseCase_Factory implements Factory<CheckInviteCodeUseCase> {

    private final MembersInjector<CheckInviteCodeUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CheckInviteCodeUseCase_Factory(
            MembersInjector<CheckInviteCodeUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Assertions guard each argument only when the JVM runs with -ea; without it, nulls are
        // accepted here and surface as a NullPointerException inside get().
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
    public CheckInviteCodeUseCase get() {
        // The providers are queried on every call, so each use case receives whatever instances
        // those providers return at that moment.
        CheckInviteCodeUseCase instance =
                new CheckInviteCodeUseCase(
                        apiProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static counterpart of the constructor, taking the same four arguments and returning the
     * result typed as Factory.
     */
    public static Factory<CheckInviteCodeUseCase> create(
            MembersInjector<CheckInviteCodeUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CheckInviteCodeUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
