/*
 * Loads the share user list. Building the observable calls GoldApi.getShareUserList with no
 * arguments and passes the response to RepositoryUtils.extractData typed as ShareUserListModel.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ShareUserListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ShareUserListUseCase extends UseCase<ShareUserListModel> {

    /**
     * Holds no request parameters, so no setter needs to run before the observable is built.
     */
    private GoldApi api;

    @Inject
    public ShareUserListUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    @Override
    protected Observable<ShareUserListModel> buildUseCaseObservable() {
        // Each build issues the same parameterless call, so repeated builds on one instance need
        // no setup between them.
        return RepositoryUtils.extractData(api.getShareUserList(), ShareUserListModel.class);
    }
}
