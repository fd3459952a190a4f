/*
 * Lists video course categories, loaded once from CourseCategoryListUseCase, and can relay a
 * selection back to its caller. The talk id and operation flag read from the launching Intent are
 * given to every VideoCategoryItem row, using the extra keys defined on VideoSelectActivity. When
 * a RESULT_OK result arrives under VideoSelectActivity's request code, this screen returns that
 * same Intent as its own result and closes. That way a selection made on a later screen reaches
 * whoever started this one.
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
import com.veldatia.gold.client.model.VideoCategoryItemModel;
import com.veldatia.gold.client.model.VideoCategoryListModel;
import com.veldatia.gold.client.ui.adapter.VideoCategoryItem;
import com.veldatia.gold.domain.interactor.CourseCategoryListUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

@Route({"activity://VideoCategoryActivity",
        "bohegold://sport/home"})
public class VideoCategoryActivity extends BaseToolBarActivity {
    public static final String KEY_COURSE = "course_info";
    // This request code is used by comeOnBabyWithSelect, and callers match their onActivityResult
    // against it.
    public static final int KEY_REQUEST_CODE = 81;

    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    @Inject
    CourseCategoryListUseCase useCase;

    private VideoCategoryAdapter mAdapter;
    // The adapter wraps this same list, so loaded records are appended to it and the adapter is
    // notified rather than handed a new list.
    private List<VideoCategoryItemModel> mDataList = new ArrayList<>();
    private int mTalkId;
    private String mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);
        ButterKnife.bind(this);
        // Injection must precede loadData, which uses useCase.
        initInject();
        // The value is -1 when the extra is absent, as with comeOnBabyWithShare, which sets no
        // talk id. mFlag is null if no flag extra was sent.
        mTalkId = getIntent().getIntExtra(VideoSelectActivity.KEY_TALK_ID, -1);
        mFlag = getIntent().getStringExtra(VideoSelectActivity.KEY_FLAG);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VideoCategoryAdapter(mDataList);
        rvContent.setAdapter(mAdapter);
        // Data loads once per onCreate, and a recreated activity starts again with an empty list.
        loadData();
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void loadData() {
        useCase.execute(new BaseCompatActivity.BaseSubscriber<VideoCategoryListModel>() {
            @Override
            public void onNext(final VideoCategoryListModel model) {
                super.onNext(model);
                // A null or empty record list leaves the rows unchanged and shows a "no data"
                // toast.
                if (model.records != null && model.records.size() > 0) {
                    mDataList.addAll(model.records);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("暂无数据");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == VideoSelectActivity.KEY_REQUEST_CODE) {
            // The Intent from VideoSelectActivity is passed on unchanged. Results under other
            // codes or with other result codes are ignored.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class VideoCategoryAdapter extends CommonRcvAdapter<VideoCategoryItemModel> {

        public VideoCategoryAdapter(@Nullable List<VideoCategoryItemModel> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // Every row uses the same item class, built with the current mTalkId and mFlag. The
            // type argument is not used.
            return new VideoCategoryItem(activity, mTalkId, mFlag);
        }
    }

    // Select mode starts for a result under KEY_REQUEST_CODE, and the talk id travels with it.
    public static void comeOnBabyWithSelect(Activity activity, int talkId) {
        Intent intent = new Intent(activity, VideoCategoryActivity.class);
        intent.putExtra(VideoSelectActivity.KEY_FLAG, VideoSelectActivity.KEY_FLAG_SELECT);
        intent.putExtra(VideoSelectActivity.KEY_TALK_ID, talkId);
        activity.startActivityForResult(intent, KEY_REQUEST_CODE);
    }

    // Share mode starts without expecting a result.
    public static void comeOnBabyWithShare(Activity activity) {
        Intent intent = new Intent(activity, VideoCategoryActivity.class);
        intent.putExtra(VideoSelectActivity.KEY_FLAG, VideoSelectActivity.KEY_FLAG_SHARE);
        activity.startActivity(intent);
    }
}
