/*
 * Posts consultant binding details to GoldApi. The four strings set by setParams are packed into a
 * JSON request body, and the reply is returned as an Observable<JsonObject> through
 * RepositoryUtils.extractData. The body is assembled only when the observable is built, so the
 * field values at that moment are what gets sent.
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

public class PostConsultantBindingUseCase extends UseCase<JsonObject> {

    private GoldApi mApi;
    /**
     * These fields are public, so callers can also set them directly instead of through setParams.
     * All four are null until set, and any null is passed to JsonParams.put as is.
     */
    public String nickname;
    public String avatar_url;
    public String openid;
    public String unionid;

    @Inject
    public PostConsultantBindingUseCase(GoldApi api, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    public void setParams(String nickname, String avatar_url, String openid, String unionid) {
        this.nickname = nickname;
        this.avatar_url = avatar_url;
        this.openid = openid;
        this.unionid = unionid;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // A new JsonParams is created on each build, so values from an earlier request never carry
        // over into the next body.
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("avatar_url", avatar_url);
        jsonParams.put("nickname", nickname);
        jsonParams.put("openid", openid);
        jsonParams.put("unionid", unionid);
        // jsonParams.toRequestBody() converts the four collected keys into the body passed to
        // postConsultantBinding. The JSON keys are literal strings, so renaming a field does not
        // change what is sent.
        return RepositoryUtils.extractData(mApi.postConsultantBinding(jsonParams.toRequestBody()),
                JsonObject.class);
    }
}
