/*
 * Requests a consultant QR code through GoldApi.createConsultantQrCode and converts the reply to
 * ConsultantQrCode with RepositoryUtils.extractData. It takes no input beyond its injected
 * dependencies.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsultantQrCode;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsultantQrCodeUseCase extends UseCase<ConsultantQrCode> {
    private GoldApi api;

    @Inject
    public ConsultantQrCodeUseCase(GoldApi _api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = _api;
    }

    @Override
    protected Observable<ConsultantQrCode> buildUseCaseObservable() {
        // Each build issues a new createConsultantQrCode call; nothing is cached between builds.
        return RepositoryUtils.extractData(api.createConsultantQrCode(), ConsultantQrCode.class);
    }
}
