// Stand-in for the maker's uploader library: the callbacks of an upload.
package com.veldatia.uploader;

import java.util.List;

/**
 * Stand-in for the maker's uploader library (com.veldatia.uploader): the callbacks of an upload,
 * called on the main thread. onFinish comes after onSuccess and after onError alike.
 */
public interface UploadHandler {

    void onSuccess(List<QiniuModel> infos);

    void onError(String message);

    void onFinish();
}
