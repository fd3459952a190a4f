/*
 * Fetches the consumer contact list for a source string and parses the response into a
 * ContactListModel. The caller sets the source through setParam before the observable is built,
 * because buildUseCaseObservable reads the field at build time.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ContactListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ConsumerListUseCase extends UseCase<ContactListModel> {

    /**
     * Public, so it can be written directly as well as through setParam. It stays null until set,
     * and that null is passed to getConsumerList unchanged.
     */
    public String from;

    public static final String TYPE_USER = "user";
    public static final String TYPE_SHARE = "share";

    private GoldApi api;

    @Inject
    public ConsumerListUseCase(GoldApi api, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParam(String from) {
        this.from = from;
    }

    @Override
    protected Observable<ContactListModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.getConsumerList(from), ContactListModel.class);
    }
}
