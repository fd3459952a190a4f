/*
 * Requests the contact-refreshing data with no parameters and parses it into a ContactRefreshing
 * model, so no setter call is needed before the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ContactRefreshing;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ContactRefreshUseCase extends UseCase<ContactRefreshing> {

    private GoldApi mApi;

    @Inject
    public ContactRefreshUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    /**
     * Calls getContactRefreshing anew on each build; this class keeps no earlier result.
     */
    @Override
    protected Observable<ContactRefreshing> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.getContactRefreshing(), ContactRefreshing.class);
    }
}
