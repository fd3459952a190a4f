/*
 * Requests one page of products for a label through GoldApi as an Observable of ProductLabelModel.
 * Callers set the label id and the page through two setters. Both values are read only when
 * buildUseCaseObservable runs.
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

public class ProductLabelListUseCase extends UseCase<ProductLabelModel> {
    private GoldApi mApi;
    /**
     * Label id; 0 until setParams is called.
     */
    private int mId;
    /**
     * Page number, also 0 until setPage is called; it is set independently of the id.
     */
    private int mPage;

    @Inject
    public ProductLabelListUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    /**
     * Leaves the page as it was, so reusing an instance for a new label keeps the old page unless
     * setPage is also called.
     */
    public void setParams(int id) {
        mId = id;
    }

    /**
     * Call before building; the value is passed as-is to the API.
     */
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    protected Observable<ProductLabelModel> buildUseCaseObservable() {
        // Example: setParams(7) and setPage(2) lead to getLabelProductList(7, 2), whose observable
        // goes to extractData with the ProductLabelModel class token.
        return RepositoryUtils.extractData(mApi.getLabelProductList(mId, mPage), ProductLabelModel
                .class);
    }
}
