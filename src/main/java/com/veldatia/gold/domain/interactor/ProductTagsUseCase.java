/*
 * Fetches product tags through GoldApi as an Observable of ProductTags. The use case has no
 * parameters, so each build repeats the same API call.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ProductTags;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ProductTagsUseCase extends UseCase<ProductTags> {

    private GoldApi api;

    @Inject
    public ProductTagsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        // Threading objects go to the UseCase base class; only the API is kept here.
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<ProductTags> buildUseCaseObservable() {
        // getProductTags() is invoked on every build, and the result is passed to extractData with
        // the ProductTags class token.
        return RepositoryUtils.extractData(api.getProductTags(), ProductTags.class);
    }
}
