/*
 * Fetches adviser details for one numeric id from GoldApi.getAdviserInfo and exposes them as an
 * Observable of AdviserInfo through the UseCase base class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.AdviserInfo;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class AdviserInfoUseCase extends UseCase<AdviserInfo> {
    private GoldApi api;
    private int id;

    @Inject
    public AdviserInfoUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * The id is read when buildUseCaseObservable runs; if setId was never called it holds the int
     * default 0, and 0 is the id requested.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected Observable<AdviserInfo> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getAdviserInfo(id), AdviserInfo.class);
    }
}
