/*
 * Loads one ServiceModel by id. setId stores the id, and buildUseCaseObservable passes it to
 * GoldApi.getServiceModel and hands the call to RepositoryUtils.extractData with
 * ServiceModel.class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ServiceModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * @see com.veldatia.gold.data.api.GoldApi#getServiceModel(int)
 */

public class GetServiceModelUseCase extends UseCase<ServiceModel> {

    private GoldApi api;
    /**
     * Holds the id from setId. It stays 0 until setId is called, so building first asks
     * getServiceModel for id 0.
     */
    private int id;

    @Inject
    public GetServiceModelUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected Observable<ServiceModel> buildUseCaseObservable() {
        // Reads id at build time, so a caller can reuse the object and call setId again with
        // another id before the next build.
        return RepositoryUtils.extractData(api.getServiceModel(id), ServiceModel.class);
    }
}
