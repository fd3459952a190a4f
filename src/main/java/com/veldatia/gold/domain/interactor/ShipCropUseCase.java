/*
 * Fetches ship corps data as a raw Gson JsonArray. Building the observable calls
 * GoldApi.getShipCorps with no arguments and passes the result to extractJsonArrayData with
 * JsonArray as the target type.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.util.RepositoryUtils;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonArray;

import javax.inject.Inject;

import rx.Observable;

public class ShipCropUseCase extends UseCase<JsonArray> {
    private GoldApi api;

    @Inject
    public ShipCropUseCase(GoldApi api, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<JsonArray> buildUseCaseObservable() {
        // Unlike the other use cases here, this one uses the RepositoryUtils from the
        // gold.client.util package and its extractJsonArrayData method. The emitted value
        // therefore stays an untyped JsonArray rather than a model class.
        return RepositoryUtils.extractJsonArrayData(api.getShipCorps(), JsonArray.class);
    }
}
