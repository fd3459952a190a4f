/*
 * Loads the service list with no parameters. Building the observable calls GoldApi.getServiceList
 * and passes the response to RepositoryUtils.extractData typed as ServiceListModel.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ServiceListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ServiceListUseCase extends UseCase<ServiceListModel> {
    /**
     * The only state this class holds, so there is nothing to set before building.
     */
    private final GoldApi goldApi;

    @Inject
    public ServiceListUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    @Override
    protected Observable<ServiceListModel> buildUseCaseObservable() {
        // Every build makes the same parameterless request, so one instance can be built
        // repeatedly without any setup between builds.
        return RepositoryUtils.extractData(goldApi.getServiceList(), ServiceListModel.class);
    }
}
