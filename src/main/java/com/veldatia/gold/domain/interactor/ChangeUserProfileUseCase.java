/*
 * Sends an adviser profile change through GoldApi.changeAdviserProfile and maps the reply to
 * AdviserUser through RepositoryUtils.extractData. The request parameters come from setParams and
 * are turned into a request body only when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ChangeUserProfileUseCase extends UseCase<AdviserUser> {
    private GoldApi api;
    private JsonParams params;

    @Inject
    public ChangeUserProfileUseCase(GoldApi _api, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = _api;
    }

    public void setParams(JsonParams jsonParams) {
        this.params = jsonParams;
    }

    @Override
    protected Observable<AdviserUser> buildUseCaseObservable() {
        // params must be set before this runs: if setParams was never called, params is null and
        // toRequestBody throws NullPointerException while the observable is being built.
        return RepositoryUtils.extractData(api.changeAdviserProfile(params.toRequestBody()), AdviserUser.class);
    }
}
