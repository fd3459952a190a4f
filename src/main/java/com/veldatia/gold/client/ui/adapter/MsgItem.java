/*
 * Binds one message into a list row: icon, title, detail text, time string, and a dot badge on the
 * icon while the message is unread. handleData keeps the message for the click listener, which
 * clears its unread count and routes to its redirect_url through Router.
 */
package com.veldatia.gold.client.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.Msg;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import de.hdodenhof.circleimageview.CircleImageView;

import kale.adapter.item.AdapterItem;

import q.rorbin.badgeview.QBadgeView;

public class MsgItem implements AdapterItem<Msg> {
    View content;
    CircleImageView ivIcon;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvDate;
    private QBadgeView guideBadge;
    int position;

    private BaseCompatActivity activity;
    private Msg msg;

    /**
     * The activity is the context for the badge and the target of Router navigation.
     */
    public MsgItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_msg;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void bindViews(View root) {
        content = root.findViewById(R.id.view_content);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSubTitle = root.findViewById(R.id.tv_subtitle);
        tvDate = root.findViewById(R.id.tv_date);
    }

    @Override
    public void setViews() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msg is null until handleData runs, so a tap before the first bind does nothing.
                if (msg != null) {
                    // Only the model's unread count is cleared here; the badge dot goes away on
                    // the next bind of this message.
                    msg.unread = 0;
                    Router.build(msg.redirect_url).go(activity);
                }
            }
        });
    }

    @Override
    public void handleData(Msg msg, int position) {
        this.msg = msg;
        this.position = position;
        ImageLoader.loadImage(msg.icon_url, ivIcon, R.mipmap.ic_product_default);
        tvTitle.setText(TextUtils.isEmpty(msg.title) ? "" : msg.title);
        tvSubTitle.setText(TextUtils.isEmpty(msg.detail_message) ? "" : msg.detail_message);
        tvDate.setText(TextUtils.isEmpty(msg.time_string) ? "" : msg.time_string);
        // The badge is built once per row and bound to ivIcon; later binds reuse it and only
        // change its number.
        if (guideBadge == null) {
            guideBadge = new QBadgeView(activity);
            guideBadge.bindTarget(ivIcon);
            guideBadge.setBadgeTextColor(Color.WHITE);
            guideBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
            guideBadge.setBadgePadding(4f, true);
            guideBadge.setGravityOffset(2f, true);
            guideBadge.setBadgeBackgroundColor(
                    ContextCompat.getColor(activity, R.color.primary_red));
        }
        if (guideBadge != null) {
            // -1 shows a dot without a number
            guideBadge.setBadgeNumber(msg.unread > 0 ? -1 : 0);
        }
    }
}
