/*
 * Fetches a ShopPage for one shop code. The caller stores the code with setParams, and
 * buildUseCaseObservable passes the GoldApi getShopPage call to RepositoryUtils.extractData typed
 * as ShopPage, on the executors given to UseCase.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ShopPage;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ShopPageUseCase extends UseCase<ShopPage> {

    private GoldApi mApi;
    private String code;

    @Inject
    public ShopPageUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    /**
     * Must run before the observable is built; until then code is null, and that null is what
     * getShopPage receives.
     */
    public void setParams(String code) {
        this.code = code;
    }

    @Override
    protected Observable<ShopPage> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.getShopPage(code), ShopPage.class);
    }
}
