/*
 * Dagger factory that makes a new DeleteConsumerUseCase on each get call. It holds a members
 * injector plus providers for the GoldApi, ThreadExecutor and PostExecutionThread arguments. get
 * pulls one value from each provider, constructs the use case, runs member injection on it, and
 * returns it. create is the static entry that builds the factory from these four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteConsumerUseCase_Factory implements Factory<DeleteConsumerUseCase> {
    private final MembersInjector<DeleteConsumerUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeleteConsumerUseCase_Factory(MembersInjector<DeleteConsumerUseCase> membersInjector,
            Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Effective only when assertions are enabled; otherwise nulls are accepted and fail later
        // in get.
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
    public DeleteConsumerUseCase get() {
        DeleteConsumerUseCase instance =
                new DeleteConsumerUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Member injection follows construction so it acts on a complete object.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DeleteConsumerUseCase> create(
            MembersInjector<DeleteConsumerUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteConsumerUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
