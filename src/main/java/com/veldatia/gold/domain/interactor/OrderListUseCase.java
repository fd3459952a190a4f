/*
 * Requests a page of orders of a given type from GoldApi. RepositoryUtils.extractData turns the
 * result into an Observable<OrderList>. The request arguments are held in fields set by setParams
 * and are read when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.OrderList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class OrderListUseCase extends UseCase<OrderList> {
    private final GoldApi goldApi;
    /**
     * Left null and 0 until setParams runs. Whatever values are current at build time go into the
     * request unchanged.
     */
    private String type;
    private int page;

    @Inject
    public OrderListUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    public void setParams(String type, int page) {
        this.type = type;
        this.page = page;
    }

    @Override
    protected Observable<OrderList> buildUseCaseObservable() {
        // The third argument is fixed at 20 on every request, whatever type and page were set.
        // Changing it here changes it for all callers.
        return RepositoryUtils.extractData(goldApi.getOrderList(type, page, 20), OrderList.class);
    }
}
