/*
 * Fetches the Income data with no arguments. buildUseCaseObservable calls GoldApi.getIncome and
 * passes that call with Income.class to RepositoryUtils.extractData. The thread executors are
 * passed straight on to UseCase.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.Income;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class IncomeUseCase extends UseCase<Income> {

    private GoldApi api;

    @Inject
    public IncomeUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<Income> buildUseCaseObservable() {
        // Each build makes a new getIncome call, because nothing here caches the observable.
        return RepositoryUtils.extractData(api.getIncome(), Income.class);
    }
}
