/*
 * Dagger factory that builds a new CustomProductDeliveredUseCase on each get call. It keeps one
 * provider per constructor argument plus a members injector. get pulls a GoldApi, ThreadExecutor
 * and PostExecutionThread from the providers, passes them to the constructor, then hands the new
 * object to the members injector. create is the static entry point that wraps the constructor with
 * the same four arguments.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomProductDeliveredUseCase_Factory implements Factory<CustomProductDeliveredUseCase> {
    private final MembersInjector<CustomProductDeliveredUseCase> membersInjector;

    private final Provider<GoldApi> apiProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomProductDeliveredUseCase_Factory(
            MembersInjector<CustomProductDeliveredUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // These null checks only run when the JVM has assertions enabled; without them a null
        // provider is stored and fails with a NullPointerException once get calls it.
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
    public CustomProductDeliveredUseCase get() {
        CustomProductDeliveredUseCase instance =
                new CustomProductDeliveredUseCase(
                        apiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Member injection runs after construction, so any injected fields or methods see an
        // object whose constructor has already set the api.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CustomProductDeliveredUseCase> create(
            MembersInjector<CustomProductDeliveredUseCase> membersInjector,
            Provider<GoldApi> apiProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CustomProductDeliveredUseCase_Factory(
                membersInjector, apiProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
