/*
 * Fetches the course category list without parameters and parses the response into a
 * VideoCategoryListModel. It holds no per-request state, so it can be built again without any
 * setter call.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.VideoCategoryListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class CourseCategoryListUseCase extends UseCase<VideoCategoryListModel> {
    private GoldApi mApi;

    @Inject
    public CourseCategoryListUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = goldApi;
    }

    /**
     * Calls courseList anew on each build; no earlier result is kept in this class.
     */
    @Override
    protected Observable<VideoCategoryListModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.courseList(), VideoCategoryListModel.class);
    }
}
