/*
 * Fetches messages of one talk as a TalkMsgModel, choosing between two GoldApi calls. setParam
 * stores a talk id, a message id and a limit, and buildUseCaseObservable picks the endpoint from
 * the message id before passing the reply through RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.TalkMsgModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class TalkMsgUseCase extends UseCase<TalkMsgModel> {
    /**
     * Value of message_id that means there is no anchor message; it selects getTalkMessagesFirst
     * instead of getTalkMessages.
     */
    public static final int LOAD_FIRST = -1;

    private final GoldApi goldApi;
    private int talk_id;
    private int message_id;
    private int limit;

    @Inject
    public TalkMsgUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    public void setParam(int talk_id, int message_id, int limit) {
        this.talk_id = talk_id;
        this.message_id = message_id;
        this.limit = limit;
    }

    @Override
    protected Observable<TalkMsgModel> buildUseCaseObservable() {
        // For example, setParam(7, LOAD_FIRST, 20) calls getTalkMessagesFirst(7, 20), while
        // setParam(7, 350, 20) calls getTalkMessages(7, 350, 20). Without any setParam call, all
        // three fields stay 0, so the second branch runs.
        return message_id == LOAD_FIRST ?
                RepositoryUtils.extractData(goldApi.getTalkMessagesFirst(talk_id, limit), TalkMsgModel.class) :
                RepositoryUtils.extractData(goldApi.getTalkMessages(talk_id, message_id, limit),
                        TalkMsgModel.class);
    }
}
