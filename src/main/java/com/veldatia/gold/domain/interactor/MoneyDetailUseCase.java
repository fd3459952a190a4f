/*
 * Fetches one page of money detail records from GoldApi. RepositoryUtils.extractData turns the API
 * call into an Observable<MoneyDetail>. Thread scheduling is left to the UseCase base class, which
 * receives both executors from the constructor.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.MoneyDetail;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class MoneyDetailUseCase extends UseCase<MoneyDetail> {

    private GoldApi api;

    /**
     * The page is read only inside buildUseCaseObservable, so setPage must come before that call
     * to take effect. It stays 0 if never set.
     */
    private int page;

    @Inject
    public MoneyDetailUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable<MoneyDetail> buildUseCaseObservable() {
        // A new API call is made with whatever page is current each time the observable is built.
        return RepositoryUtils.extractData(api.getMoneyDetail(page), MoneyDetail.class);
    }
}
