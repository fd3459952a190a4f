/*
 * Asks GoldApi.createQrCodes for a QR code for a URL and passes the reply through
 * RepositoryUtils.extractData as a QrCode. The URL set by setParams is read only when the
 * observable is built, so it must be set before then.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.QrCode;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class QrCodeUseCase extends UseCase<QrCode> {

    /**
     * Stays null until setParams is called, and the last value set is the one used by the next
     * build.
     */
    private String url;
    private GoldApi mApi;

    @Inject
    public QrCodeUseCase(GoldApi api, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    /**
     * The url is read only when the observable is built.
     */
    public void setParams(String url) {
        this.url = url;
    }

    @Override
    protected Observable<QrCode> buildUseCaseObservable() {
        // createQrCodes is called at build time with whatever url holds at that moment.
        return RepositoryUtils.extractData(mApi.createQrCodes(url), QrCode.class);
    }
}
