/*
 * Shows the signed-in user's avatar, nickname, introduction and QR code image, and lets the user
 * share or save a JPEG snapshot of the content layout. On create, views are bound and the use case
 * is injected before init runs, because init may call the use case at once. init renders the
 * cached user immediately when it already carries a QR code; otherwise it fetches the code and
 * writes it into that same user object before rendering. Both buttons write the snapshot to one
 * fixed file path, so each press replaces the previous image.
 */
package com.veldatia.gold.client.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.model.ConsultantQrCode;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.FileUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ImageUtils;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.gold.domain.interactor.ConsultantQrCodeUseCase;
import com.chenenyu.router.annotation.Route;

import java.io.File;

import javax.inject.Inject;

@Route({
        "activity://MyQrCodeActivity",
        "bohegold://user/qrcode"
})
public class MyQrCodeActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.fl_qrcode)
    FrameLayout flQrcode;

    // Shared by init, the fetch callback and refresh; the callback stores the fetched QR code on
    // this object.
    AdviserUser adviserUser;

    // Set in init, before any button click can run, to a file named user_qrcode.jpg under the
    // directory FileUtils.getGoldDir returns.
    String filePath;

    @Inject
    ConsultantQrCodeUseCase consultantQrCodeUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        ButterKnife.bind(this);
        initInject();
        init();
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
    }

    private void init() {
        adviserUser = AccountUtils.getUser();
        // A user without a QR code, or no user at all, triggers a network fetch instead of an
        // immediate render.
        if (adviserUser != null && adviserUser.qrcode != null) {
            refresh(adviserUser);
        } else {
            loadData();
        }
        filePath = FileUtils.getGoldDir().getPath() + File.separator + "user_qrcode.jpg";
    }

    private void loadData() {
        consultantQrCodeUseCase.execute(new BaseCompatActivity.BaseSubscriber<ConsultantQrCode>() {
            @Override
            public void onNext(ConsultantQrCode consultantQrCode) {
                super.onNext(consultantQrCode);
                // With no cached user the fetched code is dropped and refresh(null) draws nothing.
                if (adviserUser != null) {
                    adviserUser.qrcode = consultantQrCode.qrcode;
                }
                refresh(adviserUser);
            }
        });
    }

    // Null or empty nickname and introduction are shown as empty strings; the QR image is loaded
    // only when the user carries a code object.
    private void refresh(AdviserUser adviserUser) {
        if (adviserUser != null) {
            ImageLoader.loadCircleAvatar(adviserUser.avatar_url, ivAvatar);
            tvName.setText(TextUtils.isEmpty(adviserUser.nickname) ? "" : adviserUser.nickname);
            tvIntro.setText(TextUtils.isEmpty(adviserUser.introduction) ? "" : adviserUser
                    .introduction);
            if (adviserUser.qrcode != null) {
                ImageLoader.loadImage(adviserUser.qrcode.url, ivQrCode);
            }
        }
    }

    @OnClick({
            R.id.btn_share,
            R.id.btn_save
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // Deleting and then recreating the file leaves an empty file at the path, so no
                // earlier snapshot is shared by mistake.
                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.deleteFile(filePath);
                }

                if (!FileUtils.isFileExists(filePath)) {
                    FileUtils.createOrExistsFile(filePath);
                }

                // The content layout is drawn into a bitmap and written as JPEG; sharing happens
                // only when the save reports success.
                if (ImageUtils.save(ImageUtils.view2Bitmap(llContent), filePath, Bitmap
                        .CompressFormat.JPEG, true)) {
                    ShareUtils.shareImage(activity, new File(filePath));
                }
                break;
            case R.id.btn_save:
                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.deleteFile(filePath);
                }

                if (!FileUtils.isFileExists(filePath)) {
                    FileUtils.createOrExistsFile(filePath);
                }

                // Same file steps as sharing; the toast appears only when the save reports
                // success.
                if (ImageUtils.save(ImageUtils.view2Bitmap(llContent), filePath, Bitmap
                        .CompressFormat.JPEG, true)) {
                    Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
