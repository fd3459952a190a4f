/*
 * Runs a whole-site food search through FoodApi. setParam stores eight query values, and
 * buildUseCaseObservable sends them to one of two getWholeSearch overloads depending on whether an
 * ordering field is given. Either way the response is passed through RepositoryUtils.extractData
 * as a FoodWholeSearchModel.
 */
package com.veldatia.gold.domain.interactor;

import android.text.TextUtils;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.FoodWholeSearchModel;
import com.veldatia.gold.data.api.FoodApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 全站搜索食物接口
 */
public class FoodWholeSearchUseCase extends UseCase<FoodWholeSearchModel> {
    private FoodApi mApi;

    /**
     * Kept exactly as passed to setParam, nulls included, and read only when the observable is
     * built. Before setParam runs, the strings are null and page is 0.
     */
    private String q;
    private String type;
    private String mode;
    private String tags;
    private String health_light;
    private int    page;
    private String order_by;
    private String order_asc;

    @Inject
    public FoodWholeSearchUseCase(FoodApi foodApi, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = foodApi;
    }

    /**
     * Overwrites all eight values together, so nothing from an earlier search carries over. It
     * must run before the build for the new values to be sent.
     */
    public void setParam(String q, String type, String mode, String tags, String health_light,
                         int page, String order_by, String order_asc) {
        this.q = q;
        this.type = type;
        this.mode = mode;
        this.tags = tags;
        this.health_light = health_light;
        this.page = page;
        this.order_by = order_by;
        this.order_asc = order_asc;
    }

    @Override
    protected Observable<FoodWholeSearchModel> buildUseCaseObservable() {
        // Without an order_by the overload that omits it is used
        if (TextUtils.isEmpty(order_by)) {
            return RepositoryUtils.extractData(mApi.getWholeSearch(q, type, mode, tags,
                    health_light, page, order_asc), FoodWholeSearchModel.class);
        }
        // Reached only with a non-empty order_by, which is passed along with order_asc.
        return RepositoryUtils.extractData(mApi.getWholeSearch(q, type, mode, tags, health_light,
                page, order_by, order_asc), FoodWholeSearchModel.class);
    }
}
