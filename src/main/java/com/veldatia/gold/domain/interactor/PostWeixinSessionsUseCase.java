/*
 * Posts a Weixin session request through GoldApi and exposes the reply as an Observable of
 * WeixinSessions. There are no parameters, so every build makes the same call.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.WeixinSessions;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class PostWeixinSessionsUseCase extends UseCase<WeixinSessions> {

    private GoldApi mApi;

    @Inject
    public PostWeixinSessionsUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                     PostExecutionThread
                                             postExecutionThread) {
        // The executor and post-execution thread go to the UseCase base class; only the API is
        // kept here.
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<WeixinSessions> buildUseCaseObservable() {
        // postWeixinSession() is invoked each time this runs, and its observable is passed to
        // extractData with the WeixinSessions class token.
        return RepositoryUtils.extractData(mApi.postWeixinSession(), WeixinSessions.class);
    }
}
