/*
 * Asks the server for a short form of a given URL. setParams stores the full URL, and
 * buildUseCaseObservable sends it through GoldApi createShortUrl and hands the reply to
 * RepositoryUtils.extractData typed as ShortUrl.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ShortUrl;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ShortUrlUseCase extends UseCase<ShortUrl> {

    private GoldApi mApi;
    private String url;

    @Inject
    public ShortUrlUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    /**
     * Each call overwrites the previous URL; the observable uses whichever value was set last
     * before it was built, and null if none was set.
     */
    public void setParams(String real_url) {
        this.url = real_url;
    }

    @Override
    protected Observable<ShortUrl> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.createShortUrl(url), ShortUrl.class);
    }
}
