/*
 * Fetches one product's details through GoldApi as an Observable of ProductDetail. setParams
 * stores the product id, and buildUseCaseObservable reads it when the stream is built, so the id
 * must be set first.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ProductDetail;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ProductDetailUseCase extends UseCase<ProductDetail> {
    private GoldApi api;
    /**
     * Defaults to 0 until setParams is called. If the build happens before that, the request is
     * made with id 0.
     */
    private int productId;

    @Inject
    public ProductDetailUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Changing the id only affects observables built afterwards.
     */
    public void setParams(int productId) {
        this.productId = productId;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<ProductDetail> buildUseCaseObservable() {
        // Reads productId at build time and passes the API result to extractData with the
        // ProductDetail class token.
        return RepositoryUtils.extractData(api.getProductDetail(productId), ProductDetail.class);
    }
}
