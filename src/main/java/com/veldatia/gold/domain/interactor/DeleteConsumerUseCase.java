/*
 * Deletes one customer through GoldApi and returns the reply as a JsonObject. The id reaches the
 * request through the customer_id field, which setId sets and which can also be written directly
 * because it is public.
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

public class DeleteConsumerUseCase extends UseCase<JsonObject> {

    private GoldApi api;

    /**
     * Read when buildUseCaseObservable runs; 0 if nothing set it beforehand.
     */
    public int customer_id;

    @Inject
    public DeleteConsumerUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setId(int id) {
        customer_id = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.deleteConsumer(customer_id), JsonObject.class);
    }
}
