/*
 * Builds share links for products, consultants and services, wraps images, videos and web pages as
 * Umeng share media, and sends them to social platforms. The public shareImage, shareLink and
 * shareVideo overloads build a UMImage plus an optional UMVideo or UMWeb, then call share, which
 * opens a bottom share board. A tap on a platform routes to the matching shareToX method, which
 * picks the media by share type and fires the share with a ShareListener that reports the outcome
 * by toast. share2Platform skips the board and goes straight to one platform.
 * shareMultiplePictureToTimeLine bypasses Umeng and sends several local image files to a fixed
 * external activity by intent.
 */
package com.veldatia.gold.client.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ProductShareModel;
import com.veldatia.helper.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Share type codes passed from share to every shareToX switch, where each code selects whether
     * the image, the video or the web media is attached; values outside these three match no case.
     */
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_LINK  = 3;
    public static final int SHARE_TYPE_VIDEO = 2;

    /**
     * Builds an absolute page URL from the current host plus the logged-in sale code; e.g. sku
     * "A1" gives host + "/webapp/custom_products/A1?sale_code=" + code. Neither value is
     * URL-encoded, so both are inserted as given.
     */
    public static String getCustomProductUrl(String product_sku) {
        return UrlUtils.getHost() + String.format("/webapp/custom_products/%s?sale_code=%s", product_sku,
                AccountUtils.getSaleCode());
    }

    public static String getProductUrl(String product_sku) {
        return UrlUtils.getHost() + String.format("/webapp/products/%s?sale_code=%s", product_sku,
                AccountUtils.getSaleCode());
    }

    /**
     * Same pattern as the product URLs, but the numeric id is formatted with %d.
     */
    public static String getConsultantUrl(int consultant_id) {
        return UrlUtils.getHost() + String.format("/webapp/consultants/%d?sale_code=%s",
                consultant_id, AccountUtils.getSaleCode());
    }

    public static String getServiceUrl(int service_sku_id) {
        return UrlUtils.getHost() + String.format("/webapp/service_skus/%d?sale_code=%s",
                service_sku_id, AccountUtils.getSaleCode());
    }

    /**
     * Unlike the other builders, this URL has a fixed host and no sale code; only the id varies.
     */
    public static String getFoodUrl(int id) {
        return String.format("https://up.boohee.cn/house/u/nice+/ranking_list/ranking_list.html?id=%d", id);
    }

    /**
     * Image shares pass an empty text and no video or web media; the shareToX methods supply any
     * text they need themselves.
     */
    public static void shareImage(Activity activity, int resId) {
        share(activity, SHARE_TYPE_IMAGE, "", getUMImage(activity, resId), null, null);
    }

    public static void shareImage(Activity activity, String imageUrl) {
        share(activity, SHARE_TYPE_IMAGE, "", getUMImage(activity, imageUrl), null, null);
    }

    public static void shareImage(Activity activity, File file) {
        share(activity, SHARE_TYPE_IMAGE, "", getUMImage(activity, file), null, null);
    }

    /**
     * Differs from the File overload only in the image wrapper, which sets QUALITY compression.
     */
    public static void shareLongImage(Activity activity, File file) {
        share(activity, SHARE_TYPE_IMAGE, "", getLongUMImage(activity, file), null, null);
    }

    /**
     * Wraps a drawable resource id; zero or negative ids fall back to the launcher icon, so the
     * result is never null. The image is set as its own thumbnail.
     */
    protected static UMImage getUMImage(Activity activity, int resId) {
        UMImage thumb;
        if (resId <= 0) {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            thumb = new UMImage(activity, resId);
        }
        thumb.setThumb(thumb);
        return thumb;
    }

    /**
     * Empty or null strings fall back to the launcher icon, and strings starting with "http"
     * (which also covers "https") load from the network. Anything else is treated as a local file
     * path, e.g. "/sdcard/a.jpg" becomes a File image.
     */
    protected static UMImage getUMImage(Activity activity, String imageUrl) {
        UMImage thumb;
        if (TextUtils.isEmpty(imageUrl)) {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);
        } else if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
            thumb = new UMImage(activity, imageUrl);
        } else {
            thumb = new UMImage(activity, new File(imageUrl));
        }
        thumb.setThumb(thumb);
        return thumb;
    }

    /**
     * A null or missing file falls back to the launcher icon; otherwise the file is wrapped. In
     * both cases QUALITY compression is set before the self-thumbnail.
     */
    protected static UMImage getLongUMImage(Activity activity, File file) {
        UMImage thumb;
        if (null != file && file.exists()) {
            thumb = new UMImage(activity,file);//bitmap文件
        } else {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);
            //资源文件
        }
        thumb.compressStyle = UMImage.CompressStyle.QUALITY;
        thumb.setThumb(thumb);
        return thumb;
    }

    /**
     * Same fallback rule as getLongUMImage, but compressStyle is not set.
     */
    protected static UMImage getUMImage(Activity activity, File file) {
        UMImage thumb;
        if (null != file && file.exists()) {
            thumb = new UMImage(activity,file);//bitmap文件
        } else {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
        }
        thumb.setThumb(thumb);
        return thumb;
    }

    /**
     * Returns null when video_url is empty, so callers may pass a null video on; otherwise the
     * thumbnail follows the String rule of getUMImage.
     */
    protected static UMVideo getUMVideo(Activity activity, String title, String text,
                                        String thumbUrl, String video_url) {
        UMVideo video = null;
        if (!TextUtils.isEmpty(video_url)) {
            video = new UMVideo(video_url);
            video.setTitle(title);
            video.setThumb(getUMImage(activity, thumbUrl));
            video.setDescription(text);
        }
        return video;
    }

    /**
     * Returns null for an empty target URL; title, description and thumbnail are set only on a
     * page that was built.
     */
    protected static UMWeb getUMWeb(Activity activity, String title, String text, String thumbUrl,
                                    String url) {
        UMWeb umWeb = null;
        if (!TextUtils.isEmpty(url)) {
            umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            umWeb.setThumb(getUMImage(activity, thumbUrl));
            umWeb.setDescription(text);
        }
        return umWeb;
    }

    /**
     * Resource-id variant: the thumbnail follows the resId fallback instead of the string rule.
     */
    protected static UMWeb getUMWeb(Activity activity, String title, String text, int resId,
                                    String url) {
        UMWeb umWeb = null;
        if (!TextUtils.isEmpty(url)) {
            umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            umWeb.setThumb(getUMImage(activity, resId));
            umWeb.setDescription(text);
        }
        return umWeb;
    }

    /**
     * The thumbnail source is used twice, once as the standalone image and once as the page
     * thumbnail; link shares send only the UMWeb.
     */
    public static void shareLink(final Activity activity, String title, final String text,
                                 String imageUrlOrFilePath, String targetUrl) {
        share(activity, SHARE_TYPE_LINK, text, getUMImage(activity, imageUrlOrFilePath), null,
                getUMWeb(activity, title, text, imageUrlOrFilePath, targetUrl));
    }

    public static void shareLink(final Activity activity, String title, final String text,
                                 int resId, String targetUrl) {
        share(activity, SHARE_TYPE_LINK, text, getUMImage(activity, resId), null,
                getUMWeb(activity, title, text, resId, targetUrl));
    }

    /**
     * A null video from an empty video_url is still passed on to share.
     */
    public static void shareVideo(final Activity activity, String title, final String text,
                                  String thumbUrl, String video_url) {
        share(activity, SHARE_TYPE_VIDEO, text, getUMImage(activity, thumbUrl),
                getUMVideo(activity, title, text, thumbUrl, video_url), null);
    }

    /**
     * Skips the share board and shares a link to one platform directly. Unlike share, it also
     * handles QZONE; any other platform value does nothing. The install checks only show a toast
     * and do not stop the share call that follows.
     */
    public static void share2Platform(Activity activity, String title, final String text, String
            imageUrl, String targetUrl, SHARE_MEDIA platform) {
        UMImage umImage = getUMImage(activity, imageUrl);
        UMWeb umWeb = getUMWeb(activity, title, text, imageUrl, targetUrl);
        if (platform == SHARE_MEDIA.SINA) {
            shareToSina(activity, SHARE_TYPE_LINK, text, umImage, null, umWeb);
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            checkWechat(activity);
            shareToWeChat(activity, SHARE_TYPE_LINK, text, umImage, null, umWeb);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            checkWechat(activity);
            shareToCircle(activity, SHARE_TYPE_LINK, text, umImage, null, umWeb);
        } else if (platform == SHARE_MEDIA.QQ) {
            checkQQ(activity);
            shareToQQ(activity, SHARE_TYPE_LINK, text, umImage, null, umWeb);
        } else if (platform == SHARE_MEDIA.QZONE) {
            checkQQ(activity);
            shareToQZone(activity, SHARE_TYPE_LINK, text, umImage, null, umWeb);
        }
    }

    /**
     * Configures a bottom board with a cancel button and no title or indicator, and lists four
     * platforms, which do not include QZONE. The anonymous listener captures these parameters, so
     * they must stay unassigned in this method.
     */
    protected static void share(final Activity activity, final int shareType, final String text,
                                UMImage umImage, UMVideo umVideo, UMWeb umWeb) {
        //自定义面板
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(true);
        config.setIndicatorVisibility(false);
        config.setTitleVisibility(false);

        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ).setShareboardclickCallback(new
                ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Each tap builds a new ShareAction for the chosen platform; the board itself only
                // chooses the route.
                if (share_media == SHARE_MEDIA.SINA) {
                    shareToSina(activity, shareType, text, umImage, umVideo, umWeb);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    checkWechat(activity);
                    shareToWeChat(activity, shareType, text, umImage, umVideo, umWeb);
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    checkWechat(activity);
                    shareToCircle(activity, shareType, text, umImage, umVideo, umWeb);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    checkQQ(activity);
                    shareToQQ(activity, shareType, text, umImage, umVideo, umWeb);
                }
            }
        }).open(config);
    }

    /**
     * Only shows a toast when the package is absent; it returns nothing, so callers continue with
     * the share either way.
     */
    protected static void checkWechat(Activity activity) {
        if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")) {
            ToastUtils.showToast("请先安装微信");
        }
    }

    protected static void checkQQ(Activity activity) {
        if (!AppUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            ToastUtils.showToast("请先安装QQ");
        }
    }

    /**
     * For image shares the text falls back to the app name when it is empty, e.g. "" becomes the
     * app_name string. Link shares send only the UMWeb, whose description already holds the text.
     */
    protected static void shareToSina(Activity activity, int share_type, String text, UMImage
            image, UMVideo video, UMWeb umWeb) {

        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(new ShareListener());

        switch (share_type) {
            case SHARE_TYPE_IMAGE:
                shareAction.withText(TextUtils.isEmpty(text) ? activity.getString(R.string.app_name) : text).withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                shareAction.withText(text).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                shareAction.withMedia(umWeb);
                break;
        }
        // An unknown share_type reaches this point with no media attached.
        shareAction.share();

    }

    /**
     * Image shares to this platform carry no text, only the image.
     */
    protected static void shareToWeChat(Activity activity, int share_type, String text, UMImage
            image, UMVideo video, UMWeb umWeb) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareListener());

        switch (share_type) {

            case SHARE_TYPE_IMAGE:
                shareAction.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                shareAction.withText(text).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                shareAction.withMedia(umWeb);
                break;
        }
        shareAction.share();
    }

    protected static void shareToCircle(Activity activity, int share_type, String text, UMImage
            image, UMVideo video, UMWeb umWeb) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new ShareListener());
        switch (share_type) {
            case SHARE_TYPE_IMAGE:
                shareAction.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                shareAction.withText(text).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                shareAction.withMedia(umWeb);
                break;
        }
        shareAction.share();
    }

    /**
     * For image shares the text is always the app name, and the caller's text is ignored.
     */
    protected static void shareToQQ(Activity activity, int share_type, String text, UMImage image,
                                    UMVideo video, UMWeb umWeb) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(new ShareListener());
        switch (share_type) {
            case SHARE_TYPE_IMAGE:
                shareAction.withText(activity.getString(R.string.app_name));
                shareAction.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                shareAction.withText(text).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                shareAction.withMedia(umWeb);
                break;
        }
        shareAction.share();
    }

    /**
     * Reached only from share2Platform, because the board in share does not list QZONE; case
     * handling matches shareToQQ.
     */
    protected static void shareToQZone(Activity activity, int share_type, String text, UMImage
            image, UMVideo video, UMWeb umWeb) {
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(new ShareListener());
        switch (share_type) {
            case SHARE_TYPE_IMAGE:
                shareAction.withText(activity.getString(R.string.app_name));
                shareAction.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                shareAction.withText(text).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                shareAction.withMedia(umWeb);
                break;
        }
        shareAction.share();
    }

    /**
     * Sends the image of each checked model to a fixed external activity through
     * ACTION_SEND_MULTIPLE, without Umeng. File-type models use imageUrl as a local path, and
     * online models use their downloaded file only when it is non-null. Files that do not exist
     * are skipped, so the list can end up empty, and the activity is still started.
     */
    public static void shareMultiplePictureToTimeLine(Activity activity, List<ProductShareModel>
            productShareModels, String share_recommend) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<>();
        // A null or empty list, as judged by DataUtils, leaves imageUris empty.
        if (!DataUtils.isEmpty(productShareModels)) {
            for (ProductShareModel p : productShareModels) {
                if (p.isChecked) {
                    File file = null;
                    if (p.type == ProductShareModel.TYPE_FILE) {
                        file = new File(p.imageUrl);
                    } else if (p.type == ProductShareModel.TYPE_ONLINE && p.file != null) {
                        file = p.file;
                    }
                    if (file != null) {
                        if (file.exists()) {
                            imageUris.add(Uri.fromFile(file));
                        }
                    }
                }
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The recommendation text goes in a named extra; null or empty becomes an empty string.
        intent.putExtra("Kdescription", TextUtils.isEmpty(share_recommend) ? "" : share_recommend);
        activity.startActivity(intent);
    }

    /**
     * Reports the outcome of every shareToX call with a toast; onStart does nothing.
     */
    protected static class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("取消分享");

        }
    }

}
