/*
 * Sends an id and a code to GoldApi.addCustomerBindingLinks and exposes the reply as an Observable
 * of JsonObject through the UseCase base class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class AddCustomerBindingLinksUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private int mId;
    private String code;

    @Inject
    public AddCustomerBindingLinksUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Both values must be set before the observable is built; until then mId is 0 and code is
     * null, and those defaults are what buildUseCaseObservable would send.
     */
    public void setParams(int id, String code) {
        this.mId = id;
        this.code = code;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.addCustomerBindingLinks(mId, code), JsonObject.class);
    }
}
