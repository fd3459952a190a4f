/*
 * Fetches the consultant binding with GoldApi.getConsultantBinding, which takes no arguments, and
 * converts the reply to ConsultantBindingModel via RepositoryUtils.extractData. There are no
 * setters, so it needs no setup before it runs.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsultantBindingModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsultantBindingUseCase extends UseCase<ConsultantBindingModel> {
    private GoldApi mApi;

    @Inject
    public ConsultantBindingUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    @Override
    protected Observable<ConsultantBindingModel> buildUseCaseObservable() {
        // Calls getConsultantBinding again on every build; this class keeps no result or state
        // from an earlier build.
        return RepositoryUtils.extractData(mApi.getConsultantBinding(),ConsultantBindingModel.class);
    }
}
