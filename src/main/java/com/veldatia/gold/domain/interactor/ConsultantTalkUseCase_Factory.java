/*
 * Supplies ConsultantTalkUseCase objects to Dagger. On each get() it takes fresh values from its
 * three providers, calls the @Inject constructor with them, and then runs the members injector.
 * Each call returns a new instance whose id starts at 0, so an id set on one instance is never
 * seen by another.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultantTalkUseCase_Factory implements Factory<ConsultantTalkUseCase> {

    private final MembersInjector<ConsultantTalkUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ConsultantTalkUseCase_Factory(
            MembersInjector<ConsultantTalkUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts are checked only under -ea; otherwise a null provider is stored and throws
        // NullPointerException when get() uses it.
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
    public ConsultantTalkUseCase get() {
        ConsultantTalkUseCase instance =
                new ConsultantTalkUseCase(
                        apiProvider.get(), threadExecutorProvider.get(),
                        postExecutionThreadProvider.get());
        // Comes after the constructor so any injected members are applied to a fully constructed
        // use case.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static equivalent of the constructor, taking the same arguments and returning the factory
     * typed as Factory.
     */
    public static Factory<ConsultantTalkUseCase> create(
            MembersInjector<ConsultantTalkUseCase> membersInjector, Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ConsultantTalkUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
