/*
 * Fetches one page of the service guide. setPage stores the page number. Building the observable
 * calls GoldApi.getServiceGuide with that page and a fixed second argument of 20, and the result
 * is typed as ServiceGuideModel through RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ServiceGuideModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ServiceGuideUseCase extends UseCase<ServiceGuideModel> {
    private int page;
    private GoldApi api;

    @Inject
    public ServiceGuideUseCase(GoldApi api, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable<ServiceGuideModel> buildUseCaseObservable() {
        // Example: after setPage(3) this calls getServiceGuide(3, 20). Without setPage the page
        // stays 0.
        return RepositoryUtils.extractData(api.getServiceGuide(page, 20), ServiceGuideModel.class);
    }
}
