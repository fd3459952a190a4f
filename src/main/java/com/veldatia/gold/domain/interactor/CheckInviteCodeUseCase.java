/*
 * Checks an invite code through GoldApi.checkInviteCode and passes the reply to
 * RepositoryUtils.extractData as a JsonObject. The code is supplied beforehand through setCode.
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

public class CheckInviteCodeUseCase extends UseCase<JsonObject> {

    private GoldApi api;
    private String code;

    @Inject
    public CheckInviteCodeUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = goldApi;
    }

    public void setCode(String c) {
        code = c;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // code is read at build time, so the last setCode value before building is the one sent.
        // If setCode was never called, null goes to the API.
        return RepositoryUtils.extractData(api.checkInviteCode(code), JsonObject.class);
    }
}
