/*
 * Shows one video category tile with background, name, video count and difficulty. Tapping the
 * tile opens the video selection screen for that category. The talk id and flag given to the
 * constructor are passed through unchanged with the category id. The click listener reads the
 * model field that handleData sets.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.VideoCategoryItemModel;
import com.veldatia.gold.client.ui.VideoSelectActivity;
import com.veldatia.gold.client.util.ImageLoader;

import kale.adapter.item.AdapterItem;

public class VideoCategoryItem implements AdapterItem<VideoCategoryItemModel> {

    private Activity mActivity;
    private VideoCategoryItemModel mModel;
    /**
     * The conversation id and the operation flag are not used by this tile. They are only
     * forwarded to VideoSelectActivity.
     */
    private int mTalkId;
    private String mFlag;

    private View viewContent;
    private ImageView ivBackground;
    private TextView tvName;
    private TextView tvCourse;
    private TextView tvLevel;

    public VideoCategoryItem(Activity activity, int talkId, String flag) {
        mActivity = activity;
        mTalkId = talkId;
        mFlag = flag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_category;
    }

    @Override
    public void bindViews(View root) {
        viewContent = root.findViewById(R.id.viewContent);
        ivBackground = (ImageView) root.findViewById(R.id.ivBackground);
        tvName = (TextView) root.findViewById(R.id.tvName);
        tvCourse = (TextView) root.findViewById(R.id.tvCourse);
        tvLevel = (TextView) root.findViewById(R.id.tvLevel);
    }

    @Override
    public void setViews() {
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers taps that happen before the first bind.
                if (mModel != null) {
                    VideoSelectActivity.comeOnBaby(mActivity, mModel.id, mTalkId, mFlag);
                }
            }
        });
    }

    @Override
    public void handleData(VideoCategoryItemModel model, int position) {
        mModel = model;
        ImageLoader.loadImage(model.background_url, ivBackground);
        tvName.setText(mModel.name);
        // The count is converted to a String because setText with an int would be read as a string
        // resource id.
        tvCourse.setText(String.valueOf(mModel.sport_video_count));
        tvLevel.setText(mModel.difficulty_text);
    }
}
