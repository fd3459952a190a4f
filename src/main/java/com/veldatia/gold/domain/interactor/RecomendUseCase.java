/*
 * Requests a page of labelled products for an id through GoldApi.getLabelProductList and passes
 * the reply through RepositoryUtils.extractData as a ProductLabelModel. The id and the page have
 * separate setters, and both are read only when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ProductLabelModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class RecomendUseCase extends UseCase<ProductLabelModel> {
    private GoldApi mApi;

    /**
     * Set only by setParams, and 0 until then.
     */
    private int mId;

    private int mPage;

    @Inject
    public RecomendUseCase(GoldApi api, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    public void setParams(int id) {
        mId = id;
    }

    /**
     * Separate from setParams, so changing the page keeps the id; a page that was never set goes
     * out as 0.
     */
    public void setPage(int page) {
        this.mPage = page;
    }

    @Override
    protected Observable<ProductLabelModel> buildUseCaseObservable() {
        // The id is passed first and the page second, using whatever values the fields hold at
        // build time.
        return RepositoryUtils.extractData(mApi.getLabelProductList(mId, mPage), ProductLabelModel.class);
    }
}
