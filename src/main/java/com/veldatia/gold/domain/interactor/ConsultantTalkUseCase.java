/*
 * Loads one consultant talk by numeric id through GoldApi.getConsultantTalk and converts the reply
 * to ConsultantTalk through RepositoryUtils.extractData. The id is stored by setId and read when
 * the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsultantTalk;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsultantTalkUseCase extends UseCase<ConsultantTalk> {
    private GoldApi api;
    private int id;

    @Inject
    public ConsultantTalkUseCase(GoldApi _api, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = _api;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected Observable<ConsultantTalk> buildUseCaseObservable() {
        // id is an int field, so it defaults to 0 when setId was never called; after setId(42),
        // this sends getConsultantTalk(42). Only the latest setId before building is used.
        return RepositoryUtils.extractData(api.getConsultantTalk(id), ConsultantTalk.class);
    }
}
