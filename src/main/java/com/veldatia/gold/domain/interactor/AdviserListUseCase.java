/*
 * Loads the adviser list from GoldApi.getMyAdviser and exposes it as an Observable of
 * AdviserListModel through the UseCase base class. It takes no parameters, so an instance can be
 * executed straight after construction without any setter call.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.AdviserListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class AdviserListUseCase extends UseCase<AdviserListModel> {
    private GoldApi api;

    @Inject
    public AdviserListUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<AdviserListModel> buildUseCaseObservable() {
        // RepositoryUtils.extractData receives the api call and AdviserListModel.class as the type
        // of the emitted value.
        return RepositoryUtils.extractData(api.getMyAdviser(), AdviserListModel.class);
    }
}
