// Stand-in for the maker's uploader library: uploads files to the stand-in server's upload host.
package com.veldatia.uploader;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the maker's uploader library (com.veldatia.uploader): uploads local files, one
 * after another on a background thread, as multipart POSTs (fields key and file) to
 * {@link QiniuConfig#UPLOAD_URL}, and hands the keys the host answered to the handler on the main
 * thread.
 */
public class QiniuUploader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void upload(final QiniuConfig.Prefix prefix, final UploadHandler handler,
                              final String... paths) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<QiniuModel> models = new ArrayList<>();
                String error = null;
                try {
                    for (String path : paths) {
                        models.add(uploadOne(prefix, new File(path)));
                    }
                } catch (Exception e) {
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            handler.onSuccess(models);
                        } else {
                            handler.onError("上传失败：" + message);
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "qiniu-upload").start();
    }

    private static QiniuModel uploadOne(QiniuConfig.Prefix prefix, File file) throws Exception {
        if (!file.isFile()) {
            throw new IllegalArgumentException("文件不存在 " + file.getPath());
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String key = prefix.name() + "/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(QiniuConfig.UPLOAD_URL).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " " + text);
            }
            return new Gson().fromJson(text, QiniuModel.class);
        }
    }
}
