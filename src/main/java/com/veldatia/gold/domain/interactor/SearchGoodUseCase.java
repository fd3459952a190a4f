/*
 * Runs a product search. setParams stores a map of string query values. When the use case
 * observable is built, that map is passed to GoldApi.searchProducts, and the response goes through
 * RepositoryUtils.extractData with GoodsList as the target type.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.data.api.GoldApi;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class SearchGoodUseCase extends UseCase<GoodsList> {
    /**
     * Read only when the observable is built, so setParams must be called first. Until then the
     * field is null, and null is what reaches searchProducts.
     */
    private Map<String, String> params;
    private GoldApi api;

    @Inject
    public SearchGoodUseCase(GoldApi api, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(Map<String, String> params) {
        // Keeps the caller's map object itself, so changes made to it later show up in the next
        // build.
        this.params = params;
    }

    @Override
    protected Observable<GoodsList> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.searchProducts(params), GoodsList.class);
    }
}
