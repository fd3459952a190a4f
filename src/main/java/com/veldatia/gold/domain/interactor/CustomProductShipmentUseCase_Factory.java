/*
 * Dagger factory that creates a CustomProductShipmentUseCase on each get call. It stores a members
 * injector and a provider for each of the GoldApi, ThreadExecutor and PostExecutionThread
 * arguments. get draws one value from every provider, calls the constructor with them, runs member
 * injection on the result and returns it, so no instance is shared between calls. create is a
 * static shortcut that builds the factory from the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomProductShipmentUseCase_Factory implements Factory<CustomProductShipmentUseCase> {
    private final MembersInjector<CustomProductShipmentUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomProductShipmentUseCase_Factory(
            MembersInjector<CustomProductShipmentUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These asserts guard against null only when assertions are switched on; otherwise nulls
        // pass and break later inside get.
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
    public CustomProductShipmentUseCase get() {
        CustomProductShipmentUseCase instance =
                new CustomProductShipmentUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Runs after the constructor so injected members are applied to a complete object.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CustomProductShipmentUseCase> create(
            MembersInjector<CustomProductShipmentUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CustomProductShipmentUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
