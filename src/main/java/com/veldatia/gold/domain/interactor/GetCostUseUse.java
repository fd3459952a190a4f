/*
 * Fetches the ConsumerCost for one user and one page. A caller sets the user id and the page
 * through the two setters, and buildUseCaseObservable then passes both to GoldApi.getCost and
 * hands that call, with ConsumerCost.class, to RepositoryUtils.extractData. The thread executors
 * are only passed on to the UseCase superclass.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsumerCost;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class GetCostUseUse extends UseCase<ConsumerCost> {

    private GoldApi api;
    /**
     * Both int fields start at 0 in Java, so if setUserId or setPage is skipped, 0 goes to getCost
     * for that value.
     */
    private int userId;
    private int page;

    @Inject
    public GetCostUseUse(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable<ConsumerCost> buildUseCaseObservable() {
        // The fields are read when this method runs, so the setters must be called before the use
        // case builds its observable.
        return RepositoryUtils.extractData(api.getCost(userId, page), ConsumerCost.class);
    }
}
