/*
 * Posts shipping details for one custom product order through GoldApi and returns the reply as a
 * JsonObject. setParams stores the id together with the ship_no and ship_corp strings, and
 * buildUseCaseObservable packs them into a JSON request body when it is invoked.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class CustomProductShipmentUseCase extends UseCase<JsonObject> {
    private GoldApi mApi;

    /**
     * All three fields keep their Java defaults, 0 and null, until setParams runs.
     */
    private int mId;
    private String ship_no;
    private String ship_corp;

    @Inject
    public CustomProductShipmentUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    public void setParams(int id, String ship_no, String ship_corp) {
        mId = id;
        this.ship_no = ship_no;
        this.ship_corp = ship_corp;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // The same id goes into the body as order_id and also as the first argument of
        // postCustomProductShipment; for example setParams(7, ...) sends 7 in both places.
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("order_id", mId);
        jsonParams.put("ship_no", ship_no);
        jsonParams.put("ship_corp", ship_corp);
        return RepositoryUtils.extractData(mApi.postCustomProductShipment(mId, jsonParams.toRequestBody()), JsonObject.class);
    }
}
