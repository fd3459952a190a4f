// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share, from a
// drawable resource, a url or a file.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        QUALITY
    }

    /** How the image is compressed before sharing; kept, not applied. */
    public CompressStyle compressStyle;

    private final Uri uri;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(resId)).build();
        url = null;
    }

    public UMImage(Context context, String url) {
        uri = null;
        this.url = url;
    }

    public UMImage(Context context, File file) {
        uri = Uri.fromFile(file);
        url = null;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The local image (file or resource) to attach, or null for an image given by url. */
    public Uri asUri() {
        return uri;
    }

    /** The image's url, or null for a local image. */
    public String toUrl() {
        return url;
    }
}
