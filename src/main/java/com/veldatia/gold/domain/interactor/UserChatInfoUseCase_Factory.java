/*
 * Creates UserChatInfoUseCase instances for Dagger. The constructor stores four providers. On
 * every get() the GoldApi, ThreadExecutor and PostExecutionThread providers are asked for values,
 * a new use case is constructed from them, and the members injector then completes it. The factory
 * itself holds no instance between calls.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.data.api.GoldApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserChatInfoUseCase_Factory implements Factory<UserChatInfoUseCase> {
    private final MembersInjector<UserChatInfoUseCase> membersInjector;
    private final Provider<GoldApi> goldApiProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserChatInfoUseCase_Factory(MembersInjector<UserChatInfoUseCase> membersInjector,
                                       Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor>
                                               threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        // When assertions are disabled these lines check nothing, and a null provider only
        // surfaces as a NullPointerException inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert goldApiProvider != null;
        this.goldApiProvider = goldApiProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UserChatInfoUseCase get() {
        // All three providers are called on each get(), in argument order, before the use case
        // exists.
        UserChatInfoUseCase instance = new UserChatInfoUseCase(goldApiProvider.get(),
                threadExecutorProvider.get(), postExecutionThreadProvider.get());
        // Fields or methods marked for injection are set only here, after construction. Code in
        // the constructor cannot rely on them.
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static creator that returns a new factory wrapping the given providers, with no caching.
     */
    public static Factory<UserChatInfoUseCase> create(MembersInjector<UserChatInfoUseCase>
                                                              membersInjector, Provider<GoldApi> goldApiProvider, Provider<ThreadExecutor>
                                                              threadExecutorProvider, Provider<PostExecutionThread>
                                                              postExecutionThreadProvider) {
        return new UserChatInfoUseCase_Factory(membersInjector, goldApiProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }
}
