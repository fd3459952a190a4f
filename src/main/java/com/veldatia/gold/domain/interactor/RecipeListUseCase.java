/*
 * Fetches one page of the recipe list from GoldApi.getRecipeList and passes the reply through
 * RepositoryUtils.extractData as a RecipeList. The page set by setParams is read when the
 * observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.RecipeList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class RecipeListUseCase extends UseCase<RecipeList> {

    private GoldApi api;
    /**
     * Stays 0 until setParams is called; no range check is made, so any int is passed on as it is.
     */
    private int page;

    @Inject
    public RecipeListUseCase(GoldApi api, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(int page) {
        this.page = page;
    }

    @Override
    protected Observable<RecipeList> buildUseCaseObservable() {
        // page is read at build time, so calling setParams before each build moves to another
        // page.
        return RepositoryUtils.extractData(api.getRecipeList(page), RecipeList.class);
    }
}
