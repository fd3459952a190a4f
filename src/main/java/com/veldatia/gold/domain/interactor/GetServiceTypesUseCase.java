/*
 * Fetches the group of service types, with no parameters. buildUseCaseObservable calls
 * GoldApi.getServiceGroups and passes the call, with ServiceTypeGroup.class, to
 * RepositoryUtils.extractData. The executors go only to the UseCase superclass.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ServiceTypeGroup;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 服务类型
 */

public class GetServiceTypesUseCase extends UseCase<ServiceTypeGroup> {

    /**
     * Set once in the constructor and used on every build.
     */
    private GoldApi api;

    @Inject
    public GetServiceTypesUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<ServiceTypeGroup> buildUseCaseObservable() {
        // The API method is getServiceGroups while the result type is ServiceTypeGroup, so search
        // for both names when tracing this call.
        return RepositoryUtils.extractData(api.getServiceGroups(), ServiceTypeGroup.class);
    }
}
