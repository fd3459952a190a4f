/*
 * Sends a device registration id to GoldApi umengBind. setParam builds a JSON body holding a fixed
 * app_key value and the id as identity, and buildUseCaseObservable posts that body and hands the
 * reply to RepositoryUtils.extractData as an UmengDeviceTokenModel.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.UmengDeviceTokenModel;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.helper.LogUtils;

import javax.inject.Inject;

import rx.Observable;

public class UmengUseCase extends UseCase<UmengDeviceTokenModel> {
    private final GoldApi goldApi;
    private JsonParams params;

    @Inject
    public UmengUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    public void setParam(String registrationId) {
        // A fresh JsonParams on each call, so nothing from an earlier registration id is carried
        // over.
        params = new JsonParams();
        params.put("app_key", "gold_umeng_android");
        params.put("identity", registrationId);
        LogUtils.d("registrationId:" + registrationId);

    }

    @Override
    protected Observable<UmengDeviceTokenModel> buildUseCaseObservable() {
        // params is created only in setParam, so that method must run before the observable is
        // built.
        return RepositoryUtils.extractData(goldApi.umengBind(params.toRequestBody()),
                UmengDeviceTokenModel.class);
    }
}
