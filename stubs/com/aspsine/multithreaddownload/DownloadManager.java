// Stand-in for the MultiThreadDownload library (com.aspsine.multithreaddownload.DownloadManager):
// downloads for real, in one piece, through OkHttp on a background thread, into the request's
// folder under the request's title, and reports each step to the CallBack on the main thread.
package com.aspsine.multithreaddownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /**
     * The tag is ignored and the download is not recorded anywhere, so nothing can pause or cancel
     * it, and onDownloadPaused and onDownloadCanceled are never called. The library keys downloads
     * by tag for its pause and cancel calls.
     */
    public void download(final DownloadRequest request, String tag, final CallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStarted();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(request, callBack);
            }
        });
    }

    private void fetch(DownloadRequest request, final CallBack callBack) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onConnecting();
            }
        });
        File file = new File(request.folder, request.title.toString());
        try {
            Response response = client.newCall(new Request.Builder().url(request.uri).build())
                    .execute();
            try {
                if (!response.isSuccessful()) {
                    fail(callBack, new DownloadException("HTTP " + response.code() + " for " + request.uri));
                    return;
                }
                final long total = response.body().contentLength();
                final boolean ranges = "bytes".equals(response.header("Accept-Ranges"));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onConnected(total, ranges);
                    }
                });
                request.folder.mkdirs();
                long finished = 0;
                int reported = -1;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        finished += read;
                        final int progress = total > 0 ? (int) (finished * 100 / total) : 0;
                        if (progress != reported) {
                            reported = progress;
                            final long done = finished;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(done, total, progress);
                                }
                            });
                        }
                    }
                }
            } finally {
                response.body().close();
            }
        } catch (IOException e) {
            fail(callBack, new DownloadException("download failed: " + request.uri, e));
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCompleted();
            }
        });
    }

    private void fail(final CallBack callBack, final DownloadException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(e);
            }
        });
    }
}
