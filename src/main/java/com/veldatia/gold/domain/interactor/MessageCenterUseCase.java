/*
 * Loads the message list with no arguments. buildUseCaseObservable calls GoldApi.getMsgList and
 * passes that call, with MsgList.class, to RepositoryUtils.extractData. The two executors only go
 * to the UseCase superclass.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.MsgList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class MessageCenterUseCase extends UseCase<MsgList> {

    private GoldApi api;

    @Inject
    public MessageCenterUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<MsgList> buildUseCaseObservable() {
        // There are no setters, so every build sends the same request.
        return RepositoryUtils.extractData(api.getMsgList(), MsgList.class);
    }
}
