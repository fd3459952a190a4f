/*
 * Shows and edits the cached user's nickname, introduction and avatar. Every view is rendered from
 * the user held by AccountUtils, and refreshView copies that user into the user field. A nickname
 * is edited in a dialog, written to the cache at once and then sent through postChange. The
 * introduction comes back from another screen through onActivityResult and is only written to the
 * cache here. An avatar is picked with Matisse, uploaded, and its URL is sent through postChange.
 * A successful update replaces the cached user, refreshes the views and posts an AdviserUserEvent
 * on the default EventBus.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.AdviserUserEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.RegexUtils;
import com.veldatia.gold.client.util.matisse.PhotoSelectHelper;
import com.veldatia.gold.client.widgets.SettingItemView;
import com.veldatia.gold.domain.interactor.ChangeUserProfileUseCase;
import com.veldatia.helper.ToastUtils;
import com.veldatia.uploader.QiniuConfig;
import com.veldatia.uploader.QiniuModel;
import com.veldatia.uploader.QiniuUploader;
import com.veldatia.uploader.UploadHandler;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route("activity://UserProfileActivity")
public class UserProfileActivity extends BaseToolBarActivity {
    /**
     * These request codes tell the image-picker result apart from the introduction screen's result
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 0x112;
    private static final int REQUEST_CODE_INTRO = 0x113;

    @Inject
    ChangeUserProfileUseCase userProfileUseCase;
    @BindView(R.id.item_user_name)
    SettingItemView itemUserName;
    @BindView(R.id.item_user_intro)
    SettingItemView itemUserIntro;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    private AdviserUser user;
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        // Injection runs after view binding and before initView, and userProfileUseCase stays null
        // until this chain completes.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        initView();
    }

    private void initView() {
        refreshView();
        // One builder is kept per activity and reused by every modifyUserName call, which sets the
        // view, title and buttons again before create().
        builder = new AlertDialog.Builder(activity);
    }

    private void refreshView() {
        // The cache is re-read on each call, so the field mirrors AccountUtils afterwards. With no
        // cached user, the views keep their previous text.
        user = AccountUtils.getUser();
        if (user != null) {
            // An empty nickname shows the not_set string instead of a blank label. An empty
            // introduction likewise falls back to user_intro_none.
            if (!DataUtils.isEmpty(user.nickname)) {
                itemUserName.setIndicateText(user.nickname);
            } else {
                itemUserName.setIndicateText(getString(R.string.not_set));
            }
            if (!DataUtils.isEmpty(user.introduction)) {
                itemUserIntro.setIndicateText(user.introduction);
            } else {
                itemUserIntro.setIndicateText(getString(R.string.user_intro_none));
            }
            ImageLoader.loadCircleAvatar(user.avatar_url, ivAvatar);
        }
    }

    @OnClick({R.id.item_avatar,
            R.id.item_user_name,
            R.id.item_user_intro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_avatar:
                // The picked image returns in onActivityResult under REQUEST_CODE_IMAGE.
                PhotoSelectHelper.one(activity, REQUEST_CODE_IMAGE);
                break;
            case R.id.item_user_name:
                modifyUserName();
                break;
            case R.id.item_user_intro:
                // The introduction screen is opened by route string, and its result is read under
                // REQUEST_CODE_INTRO from the "key_intro" extra.
                Router.build("activity://UserIntroductionActivity")
                        .requestCode(REQUEST_CODE_INTRO)
                        .go(activity);
                break;
        }
    }

    private void modifyUserName() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_profile, null);
        final TextInputLayout inputLayout = view.findViewById(R.id.inputLayout);
        inputLayout.getEditText().setHint("请输入用户名");
        // The positive button gets a null listener here and its real listener after show(),
        // because getButton only yields the button once the dialog is shown. A listener set on the
        // button itself does not auto-dismiss the dialog, so invalid input keeps it open.
        final AlertDialog dialog = builder.setView(view)
                .setTitle("修改用户名")
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Asks for the soft keyboard to open together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = inputLayout.getEditText().getText().toString().trim();
                // The checks run in order: isInputLayoutValid, then the nickname pattern, then
                // length. Failing the first shows no toast from this code.
                if (DataUtils.isInputLayoutValid(inputLayout)) {
                    if (!RegexUtils.isNickname(userName)) {
                        ToastUtils.showToast(getString(R.string.check_user_name));
                    } else {
                        int length = userName.length();
                        // Length counts chars of the trimmed text. For example, "ab" (2) and a
                        // 25-char name pass, while "a" or a 26-char name show the length toast and
                        // leave the dialog open.
                        if (length >= 2 && length <= 25) {
                            // The cache and views change before the request is sent, so the new
                            // name shows even before the server answers. A successful reply
                            // overwrites the cache again in postChange.
                            user.nickname = userName;
                            AccountUtils.setUser(user);
                            refreshView();
                            saveProfile();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast("2~25个字哦~");
                        }
                    }
                }
            }
        });
    }

    private void saveProfile() {
        JsonParams params = new JsonParams();
        params.put("nickname", user.nickname);
        postChange(params);
    }

    private void postChange(JsonParams params) {
        // A null params sends nothing.
        if (params != null) {
            userProfileUseCase.setParams(params);
            // The use case runs with the params set just above. On success, the server's returned
            // user replaces both the field and the cached copy.
            userProfileUseCase.execute(new BaseCompatActivity.BaseSubscriber<AdviserUser>() {
                @Override
                public void onNext(final AdviserUser newUser) {
                    super.onNext(newUser);
                    user = newUser;
                    AccountUtils.setUser(user);
                    refreshView();
                    ToastUtils.showToast("修改成功");
                    EventBus.getDefault().post(new AdviserUserEvent());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK and a non-null Intent, so a cancelled picker or
        // introduction screen changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                List<String> strings = Matisse.obtainPathResult(data);
                // Only the first selected path is used. An empty or null list or an empty path
                // does nothing.
                if (!DataUtils.isEmpty(strings)) {
                    String imagePath = strings.get(0);
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The path is wrapped in a file Uri, and uploadImage unwraps it again with
                        // getPath, so the uploader receives the plain file path.
                        Uri uri = Uri.fromFile(new File(imagePath));
                        uploadImage(uri);
                    }
                }
            } else if (requestCode == REQUEST_CODE_INTRO) {
                // An empty introduction resets the label to user_intro_none and leaves the cached
                // user unchanged.
                String intro = data.getStringExtra("key_intro");
                if (!DataUtils.isEmpty(intro)) {
                    itemUserIntro.setIndicateText(intro);
                    // The new introduction is written to the cache and announced by event, without
                    // a call to postChange.
                    user.introduction = intro;
                    AccountUtils.setUser(user);
                    EventBus.getDefault().post(new AdviserUserEvent());
                } else {
                    itemUserIntro.setIndicateText(getString(R.string.user_intro_none));
                }
            }
        }
    }

    private void uploadImage(Uri imageUri) {
        QiniuUploader.upload(QiniuConfig.Prefix.one, new UploadHandler() {
            @Override
            public void onSuccess(List<QiniuModel> imgInfos) {
                if (imgInfos != null && imgInfos.size() > 0) {
                    QiniuModel imgInfo = imgInfos.get(0);
                    if (imgInfo != null) {
                        // The avatar URL is SPACE_DOMAIN followed by the upload's key, and only
                        // the first returned image counts. A null or empty list, or a null first
                        // entry, sends nothing.
                        String avatar = UrlUtils.SPACE_DOMAIN + imgInfo.key;
                        JsonParams params = new JsonParams();
                        params.put("avatar", avatar);
                        postChange(params);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                // A failed upload only shows a toast, and the cached user and avatar view stay as
                // they were.
                ToastUtils.showToast("上传头像失败");
            }
        }, imageUri.getPath());
    }

}
