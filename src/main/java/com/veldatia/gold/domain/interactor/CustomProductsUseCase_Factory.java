/*
 * Dagger factory that returns a new CustomProductsUseCase from every get call. It holds a members
 * injector and three providers matching the constructor parameters. get fetches GoldApi,
 * ThreadExecutor and PostExecutionThread from those providers, constructs the use case, then
 * applies member injection before returning it. The static create method builds the factory from
 * the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomProductsUseCase_Factory implements Factory<CustomProductsUseCase> {
    private final MembersInjector<CustomProductsUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomProductsUseCase_Factory(
            MembersInjector<CustomProductsUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The null checks take effect only when the JVM runs with assertions enabled; a null
        // provider otherwise causes a NullPointerException in get.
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
    public CustomProductsUseCase get() {
        CustomProductsUseCase instance =
                new CustomProductsUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Injection happens after construction, so the object already holds its api when members
        // are injected.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CustomProductsUseCase> create(
            MembersInjector<CustomProductsUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CustomProductsUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
