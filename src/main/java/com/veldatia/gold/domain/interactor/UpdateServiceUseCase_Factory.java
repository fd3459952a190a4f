/*
 * Builds UpdateServiceUseCase objects for Dagger. The four providers passed to create or to the
 * constructor are kept. Each get() call pulls a GoldApi, a ThreadExecutor and a
 * PostExecutionThread from them, passes those to the use case constructor, and lets the members
 * injector fill injectable fields before returning the object. Nothing is cached, so every get()
 * yields a new use case.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateServiceUseCase_Factory implements Factory<UpdateServiceUseCase> {
    private final MembersInjector<UpdateServiceUseCase> membersInjector;
    private final Provider<GoldApi> apiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UpdateServiceUseCase_Factory(MembersInjector<UpdateServiceUseCase> membersInjector,
                                        Provider<GoldApi> apiProvider, Provider<ThreadExecutor>
                                                threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored without complaint and fails with a NullPointerException at the first get().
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
    public UpdateServiceUseCase get() {
        UpdateServiceUseCase instance = new UpdateServiceUseCase(apiProvider.get(),
                threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Member injection must follow construction, because the instance has to exist first.
        // Injected fields are therefore still unset while the constructor body runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point that only wraps the constructor and adds no checks of its own.
     */
    public static Factory<UpdateServiceUseCase> create(MembersInjector<UpdateServiceUseCase>
                                                               membersInjector, Provider<GoldApi> apiProvider, Provider<ThreadExecutor>
                                                               threadExecutorProvider, Provider<PostExecutionThread>
                                                               postExecutionThreadProvider) {
        return new UpdateServiceUseCase_Factory(membersInjector, apiProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
