/*
 * Fetches the detail of one custom product through GoldApi and maps the reply to a
 * CustomProductModel via RepositoryUtils.extractData. setParams stores the product id, and
 * buildUseCaseObservable reads it only when invoked, so setParams has to come before that point.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.CustomProductModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class CustomProductDetailUseCase extends UseCase<CustomProductModel> {

    /**
     * Stays 0 when setParams is never called.
     */
    private int productId;

    private GoldApi api;

    @Inject
    public CustomProductDetailUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(int id) {
        productId = id;
    }

    @Override
    protected Observable<CustomProductModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getCustomProductsDetail(productId), CustomProductModel.class);
    }

}
