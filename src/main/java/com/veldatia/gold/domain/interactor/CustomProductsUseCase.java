/*
 * Loads one page of custom products through GoldApi and maps the reply to a CustomProductList.
 * setPage stores the page number, which is read only when buildUseCaseObservable runs, so loading
 * another page needs another setPage before the next build.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.CustomProductList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class CustomProductsUseCase extends UseCase<CustomProductList> {

    /**
     * Defaults to 0 when setPage has not been called; the value goes to getCustomProducts
     * unchanged.
     */
    private int page;

    private GoldApi api;

    public void setPage(int page) {
        this.page = page;
    }

    @Inject
    public CustomProductsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<CustomProductList> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getCustomProducts(page), CustomProductList.class);
    }

}
