/*
 * Fetches one page of goods as an Observable of GoodsList, choosing between the plain product
 * listing and the favourite listing based on flags set before the observable is built. setPage,
 * setFavorite and setFromCustom only store values; buildUseCaseObservable reads all of them at
 * build time.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class AllGoodsUseCase extends UseCase<GoodsList> {
    private GoldApi api;
    private int page;
    private boolean isFavorite;
    private boolean isFromCustom = false;

    @Inject
    public AllGoodsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setFromCustom(boolean isCustom) {
        this.isFromCustom = isCustom;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable<GoodsList> buildUseCaseObservable() {
        // Example: isFavorite false calls getProducts(page) and ignores isFromCustom; isFavorite
        // true with isFromCustom true calls getFavoriteProducts(page, 1); isFavorite true alone
        // calls getFavoriteProducts(page).
        return !isFavorite ? RepositoryUtils.extractData(api.getProducts(page), GoodsList.class) :
                RepositoryUtils.extractData(isFromCustom ? api.getFavoriteProducts(page, 1) : api.getFavoriteProducts(page)
                        , GoodsList.class);
    }
}
