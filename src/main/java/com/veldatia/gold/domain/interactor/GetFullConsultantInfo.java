/*
 * Requests the full consultant record with no arguments. buildUseCaseObservable calls
 * GoldApi.getFullConsultantInfo and passes that call, with FullConsultant.class, to
 * RepositoryUtils.extractData. There are no setters, so an instance needs nothing beyond its
 * constructor before it is used.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.FullConsultant;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class GetFullConsultantInfo extends UseCase<FullConsultant> {

    private GoldApi api;

    @Inject
    public GetFullConsultantInfo(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // Only the API is kept here; the two executors belong to the UseCase superclass.
        this.api = api;
    }

    @Override
    protected Observable<FullConsultant> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getFullConsultantInfo(), FullConsultant.class);
    }
}
