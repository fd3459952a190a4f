/*
 * Fetches app update information. The caller stores device, version, key and version code through
 * setParams. buildUseCaseObservable then passes them to OneApi.updateApp and hands the result,
 * with UpdateInfo.class, to RepositoryUtils.extractData to get an Observable<UpdateInfo>.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.OneApi;
import com.veldatia.library.update.UpdateInfo;

import javax.inject.Inject;

import rx.Observable;

public class UpgradeUseCase extends UseCase<UpdateInfo> {
    private OneApi api;
    String app_device;
    String app_version;
    String app_key;
    int version_code;

    @Inject
    public UpgradeUseCase(OneApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Must be called before the observable is built, because buildUseCaseObservable reads these
     * fields at that moment. Fields left unset are passed as null, or as 0 for version_code.
     */
    public void setParams(String app_device, String app_version, String app_key, int version_code) {
        this.app_device = app_device;
        this.app_version = app_version;
        this.app_key = app_key;
        this.version_code = version_code;
    }

    @Override
    protected Observable<UpdateInfo> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.updateApp(app_device, app_version, app_key, version_code),
                UpdateInfo.class);
    }
}
