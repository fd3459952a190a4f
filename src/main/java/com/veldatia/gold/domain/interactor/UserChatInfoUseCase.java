/*
 * Loads chat information for a User. buildUseCaseObservable calls GoldApi.getUserChatInfo with no
 * arguments and passes the result, with User.class, to RepositoryUtils.extractData to get an
 * Observable<User>.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.User;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class UserChatInfoUseCase extends UseCase<User> {
    private final GoldApi goldApi;

    @Inject
    public UserChatInfoUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    /**
     * There is no setParams step, so each build issues the same request with no arguments.
     */
    @Override
    protected Observable<User> buildUseCaseObservable() {
        return RepositoryUtils.extractData(goldApi.getUserChatInfo(), User.class);
    }
}
