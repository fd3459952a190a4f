/*
 * Creates ConsultantQrCodeUseCase instances for Dagger from a members injector and three
 * providers. get() fetches a GoldApi, a ThreadExecutor and a PostExecutionThread, constructs a new
 * use case with them, and then injects members into it. Because it calls the constructor on every
 * invocation, no two calls to get() return the same object.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultantQrCodeUseCase_Factory implements Factory<ConsultantQrCodeUseCase> {

    private final MembersInjector<ConsultantQrCodeUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ConsultantQrCodeUseCase_Factory(
            MembersInjector<ConsultantQrCodeUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The assertions take effect only when the JVM runs with -ea; with them off, a null
        // argument passes silently and breaks get() later.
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
    public ConsultantQrCodeUseCase get() {
        ConsultantQrCodeUseCase instance =
                new ConsultantQrCodeUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Member injection runs after construction, so it always acts on an object whose
        // constructor-supplied fields are already set.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static way to build the factory with the same arguments as the constructor, returned as
     * Factory.
     */
    public static Factory<ConsultantQrCodeUseCase> create(
            MembersInjector<ConsultantQrCodeUseCase> membersInjector,
            Provider<GoldApi> apiProvider, Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ConsultantQrCodeUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
