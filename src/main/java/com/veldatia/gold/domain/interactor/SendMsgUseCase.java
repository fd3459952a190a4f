/*
 * Sends a message to a talk. setParam stores the talk id and the message model. Building the
 * observable calls GoldApi.sendMsg with them, and the reply goes through
 * RepositoryUtils.extractData typed as SendResultModel.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.model.SendResultModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class SendMsgUseCase extends UseCase<SendResultModel> {
    private final GoldApi goldApi;
    private SendMsgModel msgModel;
    /**
     * Both fields are read only when the observable is built. Before setParam they are 0 and null,
     * and those values reach sendMsg unchanged.
     */
    private int talkId;

    @Inject
    public SendMsgUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    /**
     * Sets both values in one call, so a later call replaces the pair as a whole.
     */
    public void setParam(int id, SendMsgModel messageModel) {
        this.msgModel = messageModel;
        this.talkId = id;
    }

    @Override
    protected Observable<SendResultModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(goldApi.sendMsg(talkId, msgModel),
                SendResultModel.class);
    }
}
