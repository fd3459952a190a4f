/*
 * Sends a note for one consumer and parses the reply as a raw JsonObject. setParams must run
 * before the observable is built: it stores the id and fills the JSON body. buildUseCaseObservable
 * then passes that id and the body, turned into a request body, to addConsumerNote.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class ConsumerNoteUseCase extends UseCase<JsonObject> {

    private GoldApi api;

    private int userId;

    /**
     * Created once in the constructor and reused, so each setParams call writes into this same
     * object rather than a new one.
     */
    private JsonParams params;

    @Inject
    public ConsumerNoteUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
        params = new JsonParams();
    }

    public void setParams(int user_id, String note) {
        userId = user_id;
        params.put("note", note);
        // The id goes into the body here and is also passed as a separate argument to
        // addConsumerNote at build time.
        params.put("id", userId);
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.addConsumerNote(userId, params.toRequestBody()), JsonObject.class);
    }

}
