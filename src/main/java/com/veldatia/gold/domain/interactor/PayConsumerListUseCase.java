/*
 * Fetches the pay consumer list from GoldApi without any parameters. RepositoryUtils.extractData
 * turns the call into an Observable<PayUserListModel>. Since there is no per-call state, every
 * build sends the same request.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.PayUserListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class PayConsumerListUseCase extends UseCase<PayUserListModel> {
    private GoldApi api;

    @Inject
    public PayConsumerListUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<PayUserListModel> buildUseCaseObservable() {
        // getPayConsumerList is called anew each time the observable is built, so repeated
        // executions issue repeated requests.
        return RepositoryUtils.extractData(api.getPayConsumerList(), PayUserListModel.class);
    }
}
