/*
 * Shows a customer's profile. onCreate binds the views, injects both use cases through a
 * UserComponent, reads the "id" extra and starts the load. The loaded ConsumerModel is kept in
 * consumer and drawn by refresh(). The click handlers and the note result both check that field,
 * so they do nothing until a load has succeeded. Deleting asks for confirmation, then posts
 * ConsumerDeleteEvent and closes the screen. The note editor is opened for a result, which updates
 * the note in place.
 */
package com.veldatia.gold.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.ConsumerDeleteEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ConsumerModel;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.domain.interactor.ConsumerProfileUseCase;
import com.veldatia.gold.domain.interactor.DeleteConsumerUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A customer's profile, from the int extra "id" (the customer's user id): avatar, name, note,
 * spending and the server's info rows. Opens the note editor, the spending list and the chat, and
 * deletes the customer when the server allows it.
 */
@Route("activity://ConsumerProfileActivity")
public class ConsumerProfileActivity extends BaseToolBarActivity {

    /**
     * Request code for the note editor; onActivityResult matches it to take back the edited note.
     */
    private static final int REQUEST_NOTE = 1;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    @Inject
    ConsumerProfileUseCase profileUseCase;
    @Inject
    DeleteConsumerUseCase deleteUseCase;

    /**
     * 0 when the extra is missing, and that 0 is still passed to the profile request.
     */
    private int userId;
    /**
     * Null until onNext first gets a non-null model.
     */
    private ConsumerModel consumer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the views. Through
        // BaseToolBarActivity this call also sets up the toolbar, which setToolbarTitle needs.
        setContentView(R.layout.activity_consumer_profile);
        ButterKnife.bind(this);
        // Both use cases must be injected before loadData uses profileUseCase.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        setToolbarTitle("客户资料");
        userId = getIntent().getIntExtra("id", 0);
        loadData();
    }

    private void loadData() {
        // The use case keeps the id and reads it when execute builds the request.
        profileUseCase.setParams(userId);
        // BaseSubscriber shows failures as a toast, so only the result is handled here.
        profileUseCase.execute(new BaseSubscriber<ConsumerModel>() {
            @Override
            public void onNext(ConsumerModel model) {
                super.onNext(model);
                // A null model leaves consumer and the screen unchanged.
                if (model != null) {
                    consumer = model;
                    refresh();
                }
            }
        });
    }

    private void refresh() {
        ImageLoader.loadCircleAvatar(consumer.avatar_url, ivAvatar);
        tvNickname.setText(TextUtils.isEmpty(consumer.nickname) ? "" : consumer.nickname);
        tvNote.setText(TextUtils.isEmpty(consumer.note) ? "" : consumer.note);
        // A missing consumption shows as ￥0; "128.5" shows as ￥128.5.
        tvConsumption.setText("￥" + (TextUtils.isEmpty(consumer.consumption) ? "0"
                : consumer.consumption));
        // Delete is offered only when the server's allow_delete flag is set.
        btnDelete.setVisibility(consumer.allow_delete ? View.VISIBLE : View.GONE);
        // Clears the old rows first, so a repeated refresh does not add them twice.
        llInfo.removeAllViews();
        if (consumer.info_list != null) {
            for (final ConsumerModel.InfoListEntity info : consumer.info_list) {
                // Inflated without attaching, so the row gets llInfo's layout params and is then
                // added once by addView.
                View row = LayoutInflater.from(activity)
                        .inflate(R.layout.item_consumer_profile_info, llInfo, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(
                        TextUtils.isEmpty(info.title) ? "" : info.title);
                ((TextView) row.findViewById(R.id.tv_text)).setText(
                        TextUtils.isEmpty(info.text) ? "" : info.text);
                // Only rows with a url are clickable; the router opens the screen for that url.
                if (!TextUtils.isEmpty(info.url)) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.build(info.url).go(activity);
                        }
                    });
                }
                llInfo.addView(row);
            }
        }
    }

    @OnClick({R.id.ll_note, R.id.ll_consumption, R.id.btn_chat, R.id.btn_delete})
    public void onClick(View view) {
        // Every branch reads consumer, so clicks before the profile has loaded are ignored.
        if (consumer == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_note:
                // Opened for a result under REQUEST_NOTE; a missing note is sent as an empty
                // string.
                Router.build("activity://ConsumerNoteActivity")
                        .with(ConsumerNoteActivity.KEY_USER_ID, consumer.user_id)
                        .with(ConsumerNoteActivity.KEY_USER_NOTE,
                                TextUtils.isEmpty(consumer.note) ? "" : consumer.note)
                        .requestCode(REQUEST_NOTE)
                        .go(activity);
                break;
            case R.id.ll_consumption:
                Router.build("activity://ConsumerCostActivity")
                        .with(ConsumerCostActivity.KEY_CONSUMER_ID, consumer.user_id)
                        .with(ConsumerCostActivity.KEY_ALL,
                                TextUtils.isEmpty(consumer.consumption) ? "0" : consumer.consumption)
                        .go(activity);
                break;
            case R.id.btn_chat:
                // When chat is not allowed, the server's explanation is toasted; with no text,
                // nothing happens.
                if (consumer.allow_talk) {
                    Router.build("activity://AdviserChatActivity")
                            .with(AdviserChatActivity.KEY_TITLE, consumer.nickname)
                            .with(AdviserChatActivity.KEY_TALK_ID, consumer.talk_id)
                            .go(activity);
                } else if (!TextUtils.isEmpty(consumer.allow_talk_text)) {
                    ToastUtils.showToast(consumer.allow_talk_text);
                }
                break;
            case R.id.btn_delete:
                // Deletion runs only from the positive button; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(activity)
                        .setMessage("确定要删除该客户吗？")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
        }
    }

    /**
     * The delete endpoint takes the customer id, not the user id this screen was opened with.
     */
    private void delete() {
        deleteUseCase.setId(consumer.id);
        deleteUseCase.execute(new BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);
                // ConsumerDeleteEvent goes to subscribers of the default EventBus before this
                // screen closes.
                ToastUtils.showToast("删除成功");
                EventBus.getDefault().post(new ConsumerDeleteEvent());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data changes the note. The edited note comes back
        // under the same KEY_USER_NOTE extra it was sent with. Only the local copy and its text
        // view change; the profile is not loaded again.
        if (requestCode == REQUEST_NOTE && resultCode == RESULT_OK && data != null
                && consumer != null) {
            consumer.note = data.getStringExtra(ConsumerNoteActivity.KEY_USER_NOTE);
            tvNote.setText(TextUtils.isEmpty(consumer.note) ? "" : consumer.note);
        }
    }
}
