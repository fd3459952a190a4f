/*
 * Loads one page of food categories through FoodApi and yields the FoodCategoryModel produced by
 * RepositoryUtils.extractData. setPage chooses which page is requested when the observable is
 * built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.FoodCategoryModel;
import com.veldatia.gold.data.api.FoodApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 食物分类接口
 */
public class FoodCategoryUseCase extends UseCase<FoodCategoryModel> {
    private FoodApi mApi;

    /**
     * Starts at 0, the same value setPage stores for any non-positive page, so skipping setPage
     * requests page 0.
     */
    private int mPage;

    @Inject
    public FoodCategoryUseCase(FoodApi foodApi, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = foodApi;
    }

    /**
     * @param page 如果page <= 0，传 page=0 分页
     *             否则传 real page 分页
     */
    public void setPage(int page) {
        // This clamps input at zero, so the stored page is never negative, e.g. setPage(-3) stores
        // 0 while setPage(3) stores 3.
        if (page <= 0) {
            this.mPage = 0;
        } else {
            this.mPage = page;
        }
    }

    @Override
    protected Observable<FoodCategoryModel> buildUseCaseObservable() {
        // mPage is read when the observable is built, so a later setPage affects only later
        // builds.
        return RepositoryUtils.extractData(mApi.getFoodCategory(mPage), FoodCategoryModel.class);
    }
}
