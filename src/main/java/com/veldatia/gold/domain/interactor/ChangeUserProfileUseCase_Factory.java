/*
 * Supplies ChangeUserProfileUseCase objects to Dagger. It holds a members injector and three
 * providers, and each get() asks every provider for a value, builds a new use case from those
 * values, then runs members injection on it. Because each call builds a fresh object, params set
 * on one instance do not leak to the next.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserProfileUseCase_Factory
        implements Factory<ChangeUserProfileUseCase> {

    private final MembersInjector<ChangeUserProfileUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ChangeUserProfileUseCase_Factory(
            MembersInjector<ChangeUserProfileUseCase> membersInjector,
            Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The null checks are active only under -ea; with assertions off, a null argument is kept
        // and causes a NullPointerException on the first get().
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
    public ChangeUserProfileUseCase get() {
        ChangeUserProfileUseCase instance =
                new ChangeUserProfileUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Happens after construction, so any injected fields or methods see an object whose
        // constructor has finished.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Same as calling the constructor directly; it exists so callers can depend on Factory rather
     * than this class.
     */
    public static Factory<ChangeUserProfileUseCase> create(
            MembersInjector<ChangeUserProfileUseCase> membersInjector,
            Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ChangeUserProfileUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
