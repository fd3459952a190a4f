/*
 * Dagger factory that yields a new DeleteCustomProductsUseCase per get call. The constructor
 * stores a members injector and providers for GoldApi, ThreadExecutor and PostExecutionThread. get
 * reads one value from each provider, builds the use case with them, then passes it through the
 * members injector before returning it. The static create method forwards the same four arguments
 * to the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCustomProductsUseCase_Factory implements Factory<DeleteCustomProductsUseCase> {
    private final MembersInjector<DeleteCustomProductsUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeleteCustomProductsUseCase_Factory(
            MembersInjector<DeleteCustomProductsUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Asserts only run when the JVM enables them; a null provider otherwise slips through and
        // throws a NullPointerException when get uses it.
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
    public DeleteCustomProductsUseCase get() {
        DeleteCustomProductsUseCase instance =
                new DeleteCustomProductsUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Follows construction, since member injection needs the built instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<DeleteCustomProductsUseCase> create(
            MembersInjector<DeleteCustomProductsUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteCustomProductsUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
