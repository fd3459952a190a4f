/*
 * Dagger factory that produces a fresh CustomProductDetailUseCase each time get is called. The
 * four fields are fixed at construction: a members injector and providers for the three
 * constructor arguments. get asks each provider for its value in order GoldApi, ThreadExecutor,
 * PostExecutionThread, builds the use case, and then runs member injection on it. The static
 * create method simply forwards its arguments to the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomProductDetailUseCase_Factory implements Factory<CustomProductDetailUseCase> {
    private final MembersInjector<CustomProductDetailUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomProductDetailUseCase_Factory(
            MembersInjector<CustomProductDetailUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Checked only with assertions enabled; otherwise a null argument is accepted here and
        // surfaces later as a NullPointerException in get.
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
    public CustomProductDetailUseCase get() {
        CustomProductDetailUseCase instance =
                new CustomProductDetailUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Must follow the constructor call, since member injection works on an already built
        // instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CustomProductDetailUseCase> create(
            MembersInjector<CustomProductDetailUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CustomProductDetailUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
