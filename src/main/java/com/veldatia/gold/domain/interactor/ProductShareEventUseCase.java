/*
 * Reports a product share event through GoldApi and exposes the reply as an Observable of
 * JsonObject. setParams stores the id and product type, which are read when the stream is built.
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

public class ProductShareEventUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private int id;
    /**
     * null until setParams is called; it is passed unchanged to the API call.
     */
    private String product_type;

    @Inject
    public ProductShareEventUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Sets both values together; only observables built afterwards use them.
     */
    public void setParams(int id, String product_type) {
        this.id = id;
        this.product_type = product_type;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Uses whatever id and product_type hold at build time; before setParams that is 0 and
        // null. The reply is extracted as a JsonObject.
        return RepositoryUtils.extractData(api.postProductShareEvent(id, product_type),
                JsonObject.class);
    }
}
