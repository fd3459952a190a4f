/*
 * Loads the list of talks as a TalksModel by passing GoldApi getTalksList through
 * RepositoryUtils.extractData. It takes no parameters, so no setup call is needed before it runs.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.TalksModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class TalkListUseCase extends UseCase<TalksModel> {
    private final GoldApi goldApi;

    @Inject
    public TalkListUseCase(GoldApi goldApi, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.goldApi = goldApi;
    }

    @Override
    protected Observable<TalksModel> buildUseCaseObservable() {
        // getTalksList is invoked again on every build, and this class keeps no result between
        // builds.
        return RepositoryUtils.extractData(goldApi.getTalksList(), TalksModel.class);
    }
}
