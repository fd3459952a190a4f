/*
 * Loads the CustomerBindingLinks for one id. setParams stores the id, and buildUseCaseObservable
 * passes it to GoldApi.getCustomerBindingLinks and wraps that call with
 * RepositoryUtils.extractData for the CustomerBindingLinks type.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.CustomerBindingLinks;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

/**
 * 客户绑定链接
 */

public class GetCustomerBindingLinksUseCase extends UseCase<CustomerBindingLinks> {

    private GoldApi api;
    /**
     * Holds the id given to setParams. It is 0 until setParams is called, and
     * buildUseCaseObservable uses whatever value it holds at that moment, so a later setParams
     * changes the next build.
     */
    private int mId;

    @Inject
    public GetCustomerBindingLinksUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(int id) {
        this.mId = id;
    }

    @Override
    protected Observable<CustomerBindingLinks> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getCustomerBindingLinks(mId), CustomerBindingLinks.class);
    }
}
