/*
 * Fetches a consultant profile for a given type string through GoldApi.getConsultantProfile and
 * maps the reply to ConsultantProfile with RepositoryUtils.extractData. The type is set through
 * setType and read only when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsultantProfile;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsultantUseCase extends UseCase<ConsultantProfile> {
    private GoldApi api;
    private String type;

    @Inject
    public ConsultantUseCase(GoldApi _api, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = _api;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Observable<ConsultantProfile> buildUseCaseObservable() {
        // type is read at build time, so the latest setType call before building decides the
        // request. If setType was never called, the field is null and null is passed to
        // getConsultantProfile.
        return RepositoryUtils.extractData(api.getConsultantProfile(type),ConsultantProfile.class);
    }
}
