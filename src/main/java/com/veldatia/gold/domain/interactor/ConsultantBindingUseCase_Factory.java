/*
 * Supplies ConsultantBindingUseCase instances to Dagger. Each get() pulls the three dependencies
 * from their providers, passes them to the constructor in API, executor, post-execution-thread
 * order, and then runs the members injector on the result. Since this use case has no setters,
 * separate instances differ only in what the providers return.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultantBindingUseCase_Factory implements Factory<ConsultantBindingUseCase> {

    private final MembersInjector<ConsultantBindingUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ConsultantBindingUseCase_Factory(
            MembersInjector<ConsultantBindingUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Each assert checks its argument only when assertions are enabled; otherwise a null value
        // is stored and fails later when get() calls it.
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
    public ConsultantBindingUseCase get() {
        ConsultantBindingUseCase instance =
                new ConsultantBindingUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Runs only after the constructor has returned, so injected members are added to an object
        // that already holds its dependencies.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Convenience static method equal to calling the constructor, exposing only the Factory type.
     */
    public static Factory<ConsultantBindingUseCase> create(
            MembersInjector<ConsultantBindingUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ConsultantBindingUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
