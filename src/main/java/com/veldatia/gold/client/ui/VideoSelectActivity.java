/*
 * Lists the videos of one course, loaded once from CourseVideoListUseCase with the course id and
 * talk id taken from the launching Intent. A course id that is missing or not positive closes the
 * screen before any view or data setup. The operation flag is passed to every VideoItem row. The
 * static comeOnBaby launcher expects a result only in select mode, and it declares the extra keys
 * that VideoCategoryActivity also uses.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.VideoItemModel;
import com.veldatia.gold.client.model.VideoListModel;
import com.veldatia.gold.client.ui.adapter.VideoItem;
import com.veldatia.gold.domain.interactor.CourseVideoListUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * 视频课程列表选择界面
 */
@Route("activity://VideoSelectActivity")
public class VideoSelectActivity extends BaseToolBarActivity {
    /**
     * This request code is used when opening in select mode. VideoCategoryActivity listens for it
     * to forward the result.
     */
    public static final int KEY_REQUEST_CODE = 82;
    public static final String KEY_TALK_ID = "talk_id";
    public static final String KEY_COURSE_ID = "course_id";
    public static final String KEY_FLAG = "operate_flag";
    public static final String KEY_COURSE_NAME = "course_name";
    /**
     * These are the two operation flags. Only KEY_FLAG_SELECT makes comeOnBaby start for a result.
     */
    public static final String KEY_FLAG_SELECT = "operate_flag_select";
    public static final String KEY_FLAG_SHARE = "operate_flag_share";

    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @Inject
    CourseVideoListUseCase useCase;

    private VideoListAdapter mAdapter;

    /**
     * This list is shared with the adapter, and loaded records are appended to it in place.
     */
    private List<VideoItemModel> mDataList = new ArrayList<>();

    private int mCourseId;
    private int mTalkId;
    private String mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_select);
        ButterKnife.bind(this);
        initInject();
        // Records an analytics event on every creation, including ones that then finish for a bad
        // course id.
        MobclickAgent.onEvent(activity,"tool_viewExerciseList");
        mCourseId = getIntent().getIntExtra(KEY_COURSE_ID, -1);
        // The extra defaults to -1, so a missing course id finishes the activity. The else branch
        // keeps views and loading from running after finish().
        if (mCourseId <= 0) finish();
        else {
            // Defaults to -1 when no talk id was sent. mFlag is null if no flag was sent.
            mTalkId = getIntent().getIntExtra(KEY_TALK_ID, -1);
            mFlag = getIntent().getStringExtra(KEY_FLAG);
            handleView();
            handleData();
        }
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void handleView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoListAdapter(mDataList);
        rvContent.setAdapter(mAdapter);
    }

    private void handleData() {
        // The params must be set before execute so the request uses this course and talk.
        useCase.setParam(mCourseId, mTalkId);
        useCase.execute(new BaseCompatActivity.BaseSubscriber<VideoListModel>() {
            @Override
            public void onNext(final VideoListModel model) {
                super.onNext(model);
                // A null or empty record list keeps the list as it is and shows a "no data" toast.
                if (model.records != null && model.records.size() > 0) {
                    mDataList.addAll(model.records);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("暂无数据");
                }
            }
        });
    }


    class VideoListAdapter extends CommonRcvAdapter<VideoItemModel> {

        public VideoListAdapter(@Nullable List<VideoItemModel> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every row is built with the same flag, and the type argument goes unused.
            return new VideoItem(activity, mFlag);
        }
    }

    /**
     * 打开视频列表界面，选择模式需要返回结果
     */
    public static void comeOnBaby(Activity activity, int courseId, int talkId, String flag) {
        // A null activity or a course id of 0 or less starts nothing, matching the check in
        // onCreate.
        if (activity != null && courseId > 0) {
            Intent intent = new Intent(activity, VideoSelectActivity.class);
            intent.putExtra(KEY_COURSE_ID, courseId);
            intent.putExtra(KEY_TALK_ID, talkId);
            intent.putExtra(KEY_FLAG, flag);
            // The comparison is made on the constant, so a null flag falls to the plain
            // startActivity branch.
            if (KEY_FLAG_SELECT.equals(flag)) {
                activity.startActivityForResult(intent, KEY_REQUEST_CODE);
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
