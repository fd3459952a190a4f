/*
 * Loads the video list of a course, optionally narrowed to one talk, and parses it into a
 * VideoListModel. setParam stores both ids, and buildUseCaseObservable picks the API overload from
 * the talk id at build time.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.VideoListModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class CourseVideoListUseCase extends UseCase<VideoListModel> {
    private GoldApi mApi;
    private int mCourseId;
    private int mTalkId;

    @Inject
    public CourseVideoListUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = goldApi;
    }

    public void setParam(int courseId, int talkId) {
        mCourseId = courseId;
        mTalkId = talkId;
    }

    @Override
    protected Observable<VideoListModel> buildUseCaseObservable() {
        // A talk id of zero or less means no talk: setParam(12, 0) calls courseVideoList(12),
        // while setParam(12, 5) calls courseVideoList(12, 5). If setParam is never called, both
        // ids are 0, so the one-argument call goes out with course id 0.
        if (mTalkId <= 0) {
            return RepositoryUtils.extractData(mApi.courseVideoList(mCourseId), VideoListModel.class);
        } else {
            return RepositoryUtils.extractData(mApi.courseVideoList(mCourseId, mTalkId), VideoListModel.class);
        }
    }
}
