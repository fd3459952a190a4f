/*
 * Requests the popular food search keywords from FoodApi, with no parameters, and yields the
 * FoodHotKeywordsModel produced by RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.FoodHotKeywordsModel;
import com.veldatia.gold.data.api.FoodApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 食物热门关键字接口
 */
public class FoodHotKeywordsUseCase extends UseCase<FoodHotKeywordsModel> {
    private FoodApi mApi;

    @Inject
    public FoodHotKeywordsUseCase(FoodApi foodApi, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = foodApi;
    }

    @Override
    protected Observable<FoodHotKeywordsModel> buildUseCaseObservable() {
        // There are no inputs to set, so each build makes the same getHotKeywords call and the use
        // case can run without setup.
        return RepositoryUtils.extractData(mApi.getHotKeywords(), FoodHotKeywordsModel.class);
    }
}
