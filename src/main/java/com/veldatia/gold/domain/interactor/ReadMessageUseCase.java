/*
 * Passes a talk id and a message id to GoldApi.putMessageRead and returns the reply through
 * RepositoryUtils.extractData as a JsonObject. The ids are stored by setParam and read only when
 * the observable is built, so setParam has to run first.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

/**
 * 将消息标记为已读
 */
public class ReadMessageUseCase extends UseCase<JsonObject> {

    private final GoldApi goldApi;

    /**
     * Both ids stay 0 until setParam runs, so a build before that sends 0 for each.
     */
    private int talkId;
    private int messageId;

    @Inject
    public ReadMessageUseCase(GoldApi goldApi,ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi=goldApi;

    }

    public void setParam(int talkId, int messageId){
        this.talkId=talkId;
        this.messageId=messageId;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Both ids are read at build time, so calling setParam again changes the ids used by the
        // next build.
        return RepositoryUtils.extractData(goldApi.putMessageRead(talkId,messageId), JsonObject.class);
    }
}
