/*
 * Sends a favorite request for one product id through GoldApi and yields the JsonObject extracted
 * by RepositoryUtils.extractData.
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

public class FavoriteProductUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    /**
     * Defaults to 0 until setId runs, and buildUseCaseObservable sends whatever value it holds
     * then.
     */
    private int     id;

    @Inject
    public FavoriteProductUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Must precede the build to take effect, e.g. setId(12) then a build favorites id 12.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.favoriteProduct(id), JsonObject.class);
    }
}
