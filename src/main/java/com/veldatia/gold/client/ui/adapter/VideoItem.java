/*
 * Shows one exercise video row whose button either sends the video back to the calling screen or
 * shares it, depending on the flag. When the flag is "operate_flag_select", the button reads 发送,
 * and confirming the dialog returns the model as a result and closes the activity. Any other flag
 * labels the button 分享 and opens the share flow. Tapping the row body logs an analytics event and
 * plays the video.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.VideoItemModel;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.player.PlayerActivity;
import com.umeng.analytics.MobclickAgent;

import kale.adapter.item.AdapterItem;

public class VideoItem implements AdapterItem<VideoItemModel> {

    /**
     * Both %d slots require length and calory to be integer types, or String.format throws. For
     * example, 20, 150 and "easy" give "20分钟 150千卡 easy".
     */
    private static final String INFO_FORMAT = "%d分钟 %d千卡 %s";
    private Activity mActivity;
    private VideoItemModel mModel;
    private String mFlag;

    private View viewContent;
    private View viewSend;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvInfo;
    private TextView btSend;
    private TextView tvSendCount;

    /**
     * Sharing casts the activity to BaseCompatActivity, so non-select flags need that subclass.
     */
    public VideoItem(Activity activity, String flag) {
        mActivity = activity;
        mFlag = flag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video;
    }

    @Override
    public void bindViews(View root) {
        viewContent = root.findViewById(R.id.viewContent);
        viewSend = root.findViewById(R.id.viewSend);
        ivIcon = (ImageView) root.findViewById(R.id.ivIcon);
        tvName = (TextView) root.findViewById(R.id.tvName);
        tvInfo = (TextView) root.findViewById(R.id.tvInfo);
        btSend = (TextView) root.findViewById(R.id.btSend);
        tvSendCount = (TextView) root.findViewById(R.id.tvSendCount);
    }

    @Override
    public void setViews() {
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mModel != null) {
                    // The event is recorded before the player starts. The player gets the title,
                    // video URL and screenshot.
                    MobclickAgent.onEvent(mActivity, "tool_viewExerciseDetail");
                    PlayerActivity.play(mActivity, mModel.name, mModel.video_url, mModel.screenshot_url);
                }
            }
        });
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant is compared first, so a null flag simply takes the share branch.
                if ("operate_flag_select".equals(mFlag)) {
                    sendVideo();
                } else {
                    ShareUtils.shareVideo((BaseCompatActivity) mActivity, mModel.name,
                            mModel.share_note, mModel.screenshot_url, mModel.video_url);
                }
            }
        });
    }

    /**
     * Asks for confirmation, showing the video name, before handing the selected video back.
     */
    private void sendVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("确定发送吗？")
                .setMessage(mModel.name)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // This listener is empty, so choosing 取消 only closes the dialog and nothing is
                    // sent.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        // The model goes into the intent as the "course_info" extra, so
                        // VideoItemModel must be a type putExtra accepts, such as Serializable or
                        // Parcelable.
                        intent.putExtra("course_info", mModel);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        // Finishing right after setResult delivers the selection to the screen
                        // that started this activity.
                        mActivity.finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void handleData(VideoItemModel model, int position) {
        mModel = model;
        ImageLoader.loadVideoRoundedImage(mModel.screenshot_url, ivIcon);
        tvName.setText(mModel.name);
        String info = String.format(INFO_FORMAT, mModel.length, mModel.calory, mModel.difficulty_text);
        tvInfo.setText(info);
        // The button label must match the branch chosen in the click listener.
        if ("operate_flag_select".equals(mFlag)) {
            btSend.setText("发送");
        } else {
            btSend.setText("分享");
        }
        tvSendCount.setText(String.valueOf(mModel.sends_count));
        // The send-count area is shown only for counts above zero. For example, 0 hides it and 3
        // shows "3".
        if (mModel.sends_count > 0) {
            viewSend.setVisibility(View.VISIBLE);
        } else {
            viewSend.setVisibility(View.GONE);
        }
    }
}
