/*
 * Fetches recommended products for an id, one page at a time, from GoldApi.getRecommendProducts
 * and passes the reply through RepositoryUtils.extractData as a RecommendProductList. The id and
 * the page are set separately and read when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.RecommendProductList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class RecommendProductListUseCase extends UseCase<RecommendProductList> {
    private GoldApi mApi;

    /**
     * Set by setParams; it stays 0 if setParams is never called.
     */
    private int mId;

    private int mPage;

    @Inject
    public RecommendProductListUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    public void setParams(int id) {
        mId = id;
    }

    /**
     * Changing the page leaves the id unchanged, so paging through the same id needs only this
     * setter before each build.
     */
    public void setPage(int page) {
        this.mPage = page;
    }

    @Override
    protected Observable<RecommendProductList> buildUseCaseObservable() {
        // Both fields are read at build time, with the id before the page.
        return RepositoryUtils.extractData(mApi.getRecommendProducts(mId, mPage), RecommendProductList.class);
    }
}
