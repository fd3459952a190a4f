/*
 * Shows one conversation row with avatar, title, last message, time and an unread-count badge.
 * Tapping it opens the chat screen for that conversation. handleData stores the current TalksBean,
 * which the click listener set up once in setViews reads. Each row creates its own BadgeView in
 * bindViews and attaches it to the avatar on every bind.
 */
package com.veldatia.gold.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.TalksModel;
import com.veldatia.gold.client.util.DateFormatUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.widgets.BadgeView;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class TalkItem implements AdapterItem<TalksModel.TalksBean> {

    TalksModel.TalksBean talksBean;

    ImageView       avatar;
    RelativeLayout  rlAvatar;
    TextView        tvUserName;
    TextView        tvCreateAt;
    TextView        tvContent;
    RelativeLayout  rlItem;
    ImageView       ivPay;
    BadgeView       countBadge;
    BaseCompatActivity  activity;

    public TalkItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_talk_list;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(root);
        avatar = (ImageView) root.findViewById(R.id.avatar);
        tvUserName = (TextView) root.findViewById(R.id.tv_user_name);
        tvCreateAt = (TextView) root.findViewById(R.id.tv_create_at);
        tvContent = (TextView) root.findViewById(R.id.tv_content);
        rlItem = (RelativeLayout) root.findViewById(R.id.rl_item);
        rlAvatar = (RelativeLayout) root.findViewById(R.id.rl_avatar);
        ivPay = (ImageView) root.findViewById(R.id.iv_pay);
        // One badge per row view. It is tied to the avatar later in handleData, because
        // setTargetView needs the bound avatar image.
        countBadge = new BadgeView(activity);
    }

    @Override
    public void setViews() {
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive before any data has been bound.
                if (talksBean == null) {
                    return;
                }
                // The chat screen receives the conversation title and its id, converted by
                // Integer.valueOf.
                Router.build("activity://AdviserChatActivity")
                        .with("KEY_TITLE", talksBean.title)
                        .with("KEY_TALK_ID", Integer.valueOf(talksBean.id))
                        .go(activity);
                // The unread count is cleared locally, and the badge refreshes at once without
                // waiting for a reload.
                talksBean.new_messages_count = 0;
                countBadge.setBadgeCount(talksBean.new_messages_count);
            }
        });
    }

    @Override
    public void handleData(TalksModel.TalksBean talksBean, int position) {
        this.talksBean = talksBean;
        tvUserName.setText(talksBean.title);

        if (talksBean.last_message != null) {
            tvContent.setText(talksBean.last_message.getMessageTitle());
            tvCreateAt.setText(DateFormatUtils.showTalkTime(talksBean.last_message.created_at));
        } else {
            tvContent.setText("");
            tvCreateAt.setText("");
        }

        ImageLoader.loadCircleAvatar(talksBean.avatar_url, avatar);
        countBadge.setTargetView(avatar);

        // Counts above 99 are capped in the label. For example, 150 shows as "99+" and 42 shows as
        // 42.
        if (talksBean.new_messages_count > 99) {
            countBadge.setText("99+");
        } else {
            countBadge.setBadgeCount(talksBean.new_messages_count);
        }
    }

}
