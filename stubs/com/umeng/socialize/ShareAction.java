// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction).
// open() shows a plain share board (a list dialog of the display list) and reports the tapped
// platform. share() records what is shared and to which platform in SHARED, hands it on to
// Android's own ACTION_SEND share intent (a link or video as text, a local image as a stream),
// and calls the UMShareListener back: onStart, then onResult once the intent is handed on, or
// onError when there is nothing to share or nothing takes the intent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** One line per share: "PLATFORM text=… image=… link=…". */
    public static final List<String> SHARED = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMImage image;
    private BaseMediaObject link;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /**
     * Here the config decides only whether the title and cancel button show. The library draws its
     * own board with platform icons, while this stub shows a plain list dialog of the platform
     * labels.
     */
    public void open(ShareBoardConfig config) {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = displayList[i].toString();
        }
        AlertDialog.Builder board = new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            SHARE_MEDIA picked = displayList[which];
                            boardListener.onclick(new SnsPlatform(picked), picked);
                        }
                    }
                });
        if (config.titleVisible) {
            board.setTitle("分享到");
        }
        if (config.cancelButtonVisible) {
            board.setNegativeButton("取消", null);
        }
        board.show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        link = video;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        link = web;
        return this;
    }

    /**
     * In this stub, onResult means only that the system chooser was started, not that the platform
     * reported a finished share as in the library. This stub never calls onCancel.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        List<String> lines = new ArrayList<>();
        Uri stream = null;
        if (!TextUtils.isEmpty(text)) {
            lines.add(text);
        }
        if (link != null) {
            addLine(lines, link.getTitle());
            addLine(lines, link.getDescription());
            addLine(lines, link.toUrl());
        } else if (image != null) {
            stream = image.asUri();
            addLine(lines, image.toUrl());
        }
        SHARED.add(platform.name() + " text=" + text + " image=" + (stream != null ? stream
                : image != null ? image.toUrl() : null) + " link=" + (link != null ? link.toUrl() : null));
        if (lines.isEmpty() && stream == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalArgumentException("nothing to share"));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (stream != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, stream);
        } else {
            send.setType("text/plain");
        }
        if (!lines.isEmpty()) {
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
        }
        if (link != null && !TextUtils.isEmpty(link.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, link.getTitle());
        }
        try {
            activity.startActivity(Intent.createChooser(send, platform.toString()));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private static void addLine(List<String> lines, String line) {
        if (!TextUtils.isEmpty(line)) {
            lines.add(line);
        }
    }
}
