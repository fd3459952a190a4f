/*
 * Posts a send-log of sport video ids and talk ids as a VideoTransportModel and parses the reply
 * into the same model type. One of the two setSendLog overloads must run before the observable is
 * built, because buildUseCaseObservable sends whatever mModel holds at that moment.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.VideoTransportModel;
import com.veldatia.gold.data.api.GoldApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 运动
 */

public class CourseSendLogUseCase extends UseCase<VideoTransportModel> {
    /**
     * Null until a setSendLog overload runs; a null here is passed straight to courseSendLog.
     */
    private VideoTransportModel mModel;
    private GoldApi mApi;

    @Inject
    public CourseSendLogUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = goldApi;
    }

    /**
     * Stores the caller's object itself, not a copy, so changes the caller makes to it before the
     * build show up in the request.
     */
    public void setSendLog(VideoTransportModel model) {
        mModel = model;
    }

    /**
     * Wraps the single sport id and talk id into one-element lists and replaces any model set
     * earlier.
     */
    public void setSendLog(int sportId, int talkId) {
        mModel = new VideoTransportModel();
        List<Integer> sports = new ArrayList<>();
        sports.add(sportId);
        List<Integer> talks = new ArrayList<>();
        talks.add(talkId);
        mModel.sport_video_ids = sports;
        mModel.talk_ids = talks;
    }

    @Override
    protected Observable<VideoTransportModel> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.courseSendLog(mModel), VideoTransportModel.class);
    }
}
