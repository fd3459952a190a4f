/*
 * Retrieves adviser user information from GoldApi.getAdviserUserInfo and exposes it as an
 * Observable of AdviserUser through the UseCase base class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * Holds no request state besides the api, so every build of the observable issues the same
 * parameterless call.
 */
public class AdviserUserUseCase extends UseCase<AdviserUser> {
    private GoldApi api;

    @Inject
    public AdviserUserUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<AdviserUser> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getAdviserUserInfo(), AdviserUser.class);
    }
}
