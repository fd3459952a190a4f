/*
 * Loads one consumer's profile by numeric id and parses it into a ConsumerModel. setParams
 * supplies the id, which buildUseCaseObservable reads when the request is built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ConsumerModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsumerProfileUseCase extends UseCase<ConsumerModel> {

    private GoldApi api;

    /**
     * Defaults to 0 when setParams is never called, and that 0 is then sent as the profile id.
     */
    private int id;

    @Inject
    public ConsumerProfileUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Only stores the id; the request itself is made later, in buildUseCaseObservable.
     */
    public void setParams(int id) {
        this.id = id;
    }

    @Override
    protected Observable<ConsumerModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getConsumerProfile(id), ConsumerModel.class);
    }
}
