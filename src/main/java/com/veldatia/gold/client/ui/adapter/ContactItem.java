/*
 * Shows one member in a contact list with a nickname and a circular avatar. Tapping the row either
 * shows a toast that the member is unactivated, or opens the member's profile and closes the
 * keyboard. handleData keeps the bound member in memberBean, so the listener set once in setViews
 * always acts on the row's current member.
 */
package com.veldatia.gold.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.MembersBean;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.KeyBoardUtils;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ContactItem implements AdapterItem<MembersBean> {
    public LinearLayout llContact;
    public TextView     tvName;
    public ImageView    ivAvatar;
    BaseCompatActivity activity;

    public ContactItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_contact_sub;
    }

    @Override
    public void bindViews(View root) {
        tvName = root.findViewById(R.id.tv_user_name);
        ivAvatar = root.findViewById(R.id.iv_user_avatar);
        llContact = root.findViewById(R.id.ll_contact);
    }

    @Override
    public void setViews() {
        llContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberBean is null until the first handleData, so a tap before any bind does
                // nothing.
                if (memberBean != null) {
                    // Only the exact state "unactivated" blocks the profile; any other value,
                    // including null, opens it.
                    if ("unactivated".equals(memberBean.user_state)) {
                        ToastUtils.showToast(activity.getString(R.string.unactivated));
                    } else {
                        // The profile route receives the member's user_id under the key "id".
                        Router.build("activity://ConsumerProfileActivity")
                                .with("id", memberBean.user_id)
                                .go(activity);
                        // The keyboard is closed after the profile route starts.
                        KeyBoardUtils.closeAll(activity);
                    }
                }
            }
        });
    }
    MembersBean memberBean;
    @Override
    public void handleData(MembersBean member, int position) {
        memberBean = member;
        tvName.setText(member.nickname);
        // Loaded as a circular avatar on every bind, replacing the recycled row's picture.
        ImageLoader.loadCircleAvatar(member.avatar_url, ivAvatar);

    }
}
