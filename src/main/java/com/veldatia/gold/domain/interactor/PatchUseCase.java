/*
 * Asks OneApi for an AppPatch matching a device, version and key. RepositoryUtils.extractData
 * turns the call into an Observable<AppPatch>. The three strings are stored by setParams and read
 * only when the observable is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.AppPatch;
import com.veldatia.gold.data.api.OneApi;

import javax.inject.Inject;

import rx.Observable;

public class PatchUseCase extends UseCase<AppPatch> {
    /**
     * These fields are package-private, so other classes in this package can read or overwrite
     * them directly. All three stay null until setParams is called.
     */
    String app_device;
    String app_version;
    String app_key;
    private OneApi api;

    @Inject
    public PatchUseCase(OneApi oneApi, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = oneApi;
    }

    public void setParams(String app_device, String app_version, String app_key) {
        this.app_device = app_device;
        this.app_version = app_version;
        this.app_key = app_key;
    }

    @Override
    protected Observable<AppPatch> buildUseCaseObservable() {
        // Arguments go to getPatch in the order device, version, key. The request is remade on
        // every build with the current field values.
        return RepositoryUtils.extractData(api.getPatch(app_device, app_version, app_key),
                AppPatch.class);
    }
}
