/*
 * Loads a single order from GoldApi by its id. RepositoryUtils.extractData turns the response into
 * an Observable<OrderDetail>, with scheduling handled by the UseCase base class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.OrderDetail;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class OrderDetailUseCase extends UseCase<OrderDetail> {
    private GoldApi api;
    /**
     * The id is read only when buildUseCaseObservable runs. It defaults to 0 until setParams is
     * called, so setParams must come first.
     */
    private int mOrderId;

    @Inject
    public OrderDetailUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(int orderId) {
        mOrderId = orderId;
    }

    @Override
    protected Observable<OrderDetail> buildUseCaseObservable() {
        // Each build issues a new getOrder call for the id set most recently.
        return RepositoryUtils.extractData(api.getOrder(mOrderId), OrderDetail.class);
    }
}
