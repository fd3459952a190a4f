/*
 * Fetches the list of food sort types from FoodApi, without parameters, and yields the
 * FoodSortTypeModel produced by RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.FoodSortTypeModel;
import com.veldatia.gold.data.api.FoodApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 食物其他分类接口
 */
public class FoodSortTypeUseCase extends UseCase<FoodSortTypeModel> {
    private FoodApi mApi;

    @Inject
    public FoodSortTypeUseCase(FoodApi foodApi, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = foodApi;
    }

    @Override
    protected Observable<FoodSortTypeModel> buildUseCaseObservable() {
        // Nothing is configured beforehand, so each build issues an identical getSortTypes call
        // and the use case can be executed any number of times.
        return RepositoryUtils.extractData(mApi.getSortTypes(), FoodSortTypeModel.class);
    }

}
