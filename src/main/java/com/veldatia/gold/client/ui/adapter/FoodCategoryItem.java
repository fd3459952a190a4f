/*
 * Renders one food category with a rounded image, its title and its read count, and works in one
 * of two modes set by the flag given at construction. In select mode, "operate_flag_select", the
 * side button asks for confirmation and then returns the category to the caller through setResult
 * with RESULT_OK and finishes the activity. With any other flag it shares a link to the category.
 * A tap on the row opens the category's rank page, built from its id. handleData stores the model
 * in mModel, which every listener reads.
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
import com.veldatia.gold.client.model.FoodCategory;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ShareUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class FoodCategoryItem implements AdapterItem<FoodCategory> {

    private ImageView ivIcon;
    private TextView  tvName;
    private TextView  tvInfo;
    private TextView  viewSend;

    private FoodCategory mModel;
    private Activity     mActivity;
    /**
     * Compared with equals against "operate_flag_select", so null or any other value means share
     * mode.
     */
    private String       mFlag;
    private View         viewContent;

    public FoodCategoryItem(Activity activity, String flag) {
        mActivity = activity;
        mFlag = flag;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_food_category;
    }

    @Override
    public void bindViews(View root) {
        viewContent = root.findViewById(R.id.viewContent);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvName = root.findViewById(R.id.tvName);
        tvInfo = root.findViewById(R.id.tvInfo);
        viewSend = root.findViewById(R.id.viewSend);
    }

    @Override
    public void setViews() {

        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel != null) {
                    // Example: an id of 5 gives the scheme prefix followed by food_rank?rank=5,
                    // which Router then opens.
                    String link = "bohegold://%s?rank=%d";
                    link = String.format(link, "food_rank", mModel.id);
                    Router.build(link)
                            .go(mActivity);
                }
            }
        });

        viewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same flag that picked the button label in handleData picks the action here.
                if ("operate_flag_select".equals(mFlag)) {
                    sendFoodCategory();
                } else {
                    // In share mode mActivity must be a BaseCompatActivity, or this cast throws
                    // ClassCastException.
                    ShareUtils.shareLink((BaseCompatActivity) mActivity, mModel.title,
                            mModel.share_note, mModel.image_url,
                            ShareUtils.getFoodUrl(mModel.id));
                }
            }
        });
    }

    /**
     * Builds a confirmation dialog titled with a fixed question and showing the category title;
     * the negative button only dismisses it. The positive button puts mModel into a result Intent
     * under "food_category", sets RESULT_OK and finishes mActivity, so whichever activity started
     * it for a result receives the chosen category.
     */
    private void sendFoodCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("确定发送吗？")
                .setMessage(mModel.title)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("food_category", mModel);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                });
        builder.create().show();
    }

    @Override
    public void handleData(FoodCategory model, int i) {
        mModel = model;
        // The image is reloaded on every bind, so a recycled row gets the new category's picture.
        ImageLoader.loadVideoRoundedImage(mModel.image_url, ivIcon);
        tvName.setText(mModel.title);
        // String.valueOf is needed because a number passed straight to setText(int) would be read
        // as a resource id.
        tvInfo.setText(String.valueOf(mModel.reads_count));
        // The button label matches the action the click listener will take for this flag.
        if ("operate_flag_select".equals(mFlag)) {
            viewSend.setText("发送");
        } else {
            viewSend.setText("分享");
        }
    }
}
