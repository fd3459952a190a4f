/*
 * Full-screen photo pager: it takes a list of image URLs and a start index from the Intent, shows
 * an "n / total" label, and has a save button that stores the shown photo. position is shared by
 * the page listener and the save handler, so a save always targets the page being viewed. Saving
 * downloads the image through Glide, copies it into a folder on external storage and broadcasts a
 * media scan so that the gallery picks it up.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.ui.adapter.PhotoPreviewItem;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.FileUtils;
import com.veldatia.gold.client.util.Utils;
import com.veldatia.helper.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chenenyu.router.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonPagerAdapter;
import kale.adapter.item.AdapterItem;

@Route("activity://ProductPreviewActivity")
public class ProductPreviewActivity extends BaseToolBarActivity {
    public static final String PHOTO_LIST     = "photo_list";
    public static final String PHOTO_POSITION = "photo_position";
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_index)
    TextView  tvIndex;
    /**
     * Replaced in handleIntent by the Intent's list; the adapter keeps the list it is handed in
     * initViewPager.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Starts at PHOTO_POSITION (default 0) and is updated by onPageSelected.
     */
    private int position;

    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // An empty list or an empty URL at the current position does nothing.
                if (!DataUtils.isEmpty(photoList)) {
                    String url = photoList.get(position);
                    if (!TextUtils.isEmpty(url)) {
                        // downloadOnly hands over Glide's downloaded file instead of a bitmap; the
                        // copy happens in the callback, after the download finishes.
                        Glide.with(activity).load(url).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                // mkdir creates only this single folder, which sits directly under
                                // the external storage root.
                                File appDir = new File(Environment.getExternalStorageDirectory(), "金问号");
                                if (appDir != null && !appDir.exists()) {
                                    appDir.mkdir();
                                }
                                // The saved name is the downloaded file's own name with .jpg
                                // added.
                                File targetFile = new File(appDir, resource.getName() + ".jpg");
                                FileUtils.copyFile(resource, targetFile);
                                // Without this scan broadcast, the copied file would not appear in
                                // gallery apps until the media store rescans.
                                Utils.getContext().sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
                                ToastUtils.showToast("保存成功");
                            }
                        });
                    }
                }
                break;
        }
    }

    private void initViewPager() {
        viewpager.setAdapter(new CommonPagerAdapter<String>(photoList) {
            @Override
            public AdapterItem createItem(Object type) {
                return new PhotoPreviewItem(activity);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ProductPreviewActivity.this.position = position;
                setCurrentIndex(position);
            }
        });
        // The label is set directly because setting the start page need not fire onPageSelected,
        // for example when the start index is 0 and the pager is already there.
        viewpager.setCurrentItem(position);
        setCurrentIndex(position);
    }

    private void setCurrentIndex(int position) {
        // With position 2 and five photos the label reads "3 / 5".
        tvIndex.setText((position + 1) + " / " + photoList.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_preview);
        ButterKnife.bind(this);
        // handleIntent must run before initViewPager, because the adapter and the start page both
        // read photoList and position.
        handleIntent();
        initViewPager();
    }

    private void handleIntent() {
        if (getIntent() != null) {
            photoList = getIntent().getStringArrayListExtra(PHOTO_LIST);
            position = getIntent().getIntExtra(PHOTO_POSITION, 0);
        }
        if (photoList != null && photoList.size() == 0) {
        }
    }
}
