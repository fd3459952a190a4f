/*
 * Fetches and installs hot-fix patches through Tinker. init runs only in the main process: it
 * injects the PatchUseCase, prepares the patch folder and queries the server. handleData then
 * either hands an already downloaded file to TinkerInstaller or starts a download whose completion
 * callback installs it. Before any install, the file must be non-empty and its MD5 must equal the
 * server hash. The static fields carry the latest server answer from handleData to the download
 * callbacks, so handleData must set them before downloadPatch runs.
 */
package com.veldatia.gold.client.tinker;

import android.content.Context;
import android.text.TextUtils;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.model.AppPatch;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.SystemUtil;
import com.veldatia.gold.domain.interactor.PatchUseCase;
import com.veldatia.helper.LogUtils;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.inject.Inject;

/**
 * 热更新升级工具类
 */
public class PatchHelper {

    /**
     * This is compared with the current process name, so only the process named exactly this,
     * ignoring case, fetches patches; other processes skip init's work.
     */
    private static final String PACKAGE_NAME = "com.veldatia.gold";

    public static final String TAG = "Tinker.PatchHelper";

    public static final String PATCH_DIR = "/tinkerPatch/";

    private static final String SUFFIX = ".patch";

    /**
     * These are set by init and handleData and read later by the asynchronous download callbacks,
     * and each server answer overwrites them.
     */
    private static File patchFile;
    private static String patchVersion;
    private static String patchUrl;
    private static String patchHash;
    private static File patchDir;

    @Inject
    PatchUseCase patchUseCase;

    private static class SingletonHolder {
        private static PatchHelper INSTANCE = new PatchHelper();
    }

    public static PatchHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PatchHelper() {
    }

    public void init(final Context context) {
        // Injection comes first because getPatch uses patchUseCase.
        BaseApplication.get(context).getComponent().inject(this);
        try {
            if (SystemUtil.getProcessName(context).equalsIgnoreCase(PACKAGE_NAME)) {
                patchDir = new File(context.getExternalFilesDir(null), PATCH_DIR);
                // If the path exists but is a plain file, it is deleted and no patch is fetched on
                // this launch.
                if (patchDir.exists() || patchDir.mkdirs()) {
                    if (!patchDir.isDirectory()) {
                        patchDir.delete();
                    } else {
                        getPatch(context);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null process name, is printed and swallowed, so app start-up
            // continues without patching.
            e.printStackTrace();
        }
    }

    private void getPatch(final Context context) {
        // Sends "android", this build's version name and "gold" as the patch query.
        patchUseCase.setParams("android", AppUtils.getVersionName(), "gold");
        patchUseCase.execute(new BooheeBaseSubscriber<AppPatch>() {
            @Override
            public void onNext(AppPatch appPatch) {
                super.onNext(appPatch);
                handleData(context, appPatch);
            }
        });
    }

    private void handleData(Context context, AppPatch appPatch) {
        if (appPatch == null || context == null) {
            return;
        }
        // When no update is flagged nothing is stored, so the earlier static values stay.
        if (!appPatch.update) {
            return;
        }
        try {
            patchVersion = appPatch.patch_version;
            patchUrl = appPatch.download_url;
            patchHash = appPatch.hash_value;
            if (!TextUtils.isEmpty(patchVersion)) {
                // Version "0.0" is treated as already patched and stops here before any file is
                // touched.
                if (TextUtils.equals(patchVersion, "0.0")) {
                    LogUtils.showLog(TAG, "patch version : " + patchVersion + " is already " +
                            "be patched! just return!");
                    return;
                }
                // The name ties the file to both versions; for example, app 2.1.0 with patch 3
                // gives 2.1.0_3.patch inside patchDir.
                patchFile = new File(patchDir, getPatchName());
                // A present, non-empty file whose hash matches is installed without downloading
                // again; otherwise the patch is fetched afresh.
                if (patchFile.exists() && patchFile.length() > 0 && isHashMatched(patchFile)) {
                    LogUtils.showLog(TAG, "patch version : " + patchVersion + "is already download!" +
                            " just load it!");
                    TinkerInstaller.onReceiveUpgradePatch(BaseApplication.getContext(),
                            patchFile.getAbsolutePath());
                } else {
                    downloadPatch(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getPatchName() {
        return AppUtils.getVersionName() + "_" + patchVersion + SUFFIX;
    }

    /**
     * A patch is code: it is loaded only when the MD5 of its file equals the server's hash_value.
     */
    private boolean isHashMatched(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
            // BigInteger(1, …) reads the digest as positive and %032x pads it to 32 hex digits, so
            // a digest with leading zero bytes still matches; a null patchHash gives false.
            return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(patchHash);
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or digest error counts as a mismatch, so the patch is not loaded.
            return false;
        }
    }

    private void downloadPatch(Context context) {
        // Without a URL nothing is downloaded and nothing is installed on this run.
        if (TextUtils.isEmpty(patchUrl)) {
            return;
        }
        // The target folder is patchFile's parent, which is the patchDir that handleData used just
        // before.
        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .setFolder(patchFile.getParentFile())
                .setTitle(getPatchName())
                .setUri(patchUrl)
                .build();
        DownloadManager.getInstance().init(context);
        DownloadManager.getInstance().download(downloadRequest, getPatchName(), new CallBack() {
            @Override
            public void onStarted() {
                LogUtils.showLog(TAG, "patch begin download : " + patchUrl);
            }

            @Override
            public void onConnecting() {
                LogUtils.showLog(TAG, "patch download onConnecting : " + patchUrl);
            }

            @Override
            public void onConnected(long total, boolean isRangeSupport) {
                LogUtils.showLog(TAG, "patch download onConnected : " + patchUrl);
            }

            @Override
            public void onProgress(long finished, long total, int progress) {
            }

            @Override
            public void onCompleted() {
                LogUtils.showLog(TAG, "patch download onCompeted! patch url : " + patchUrl + " " +
                        "patch path --> " + patchFile.getAbsolutePath());
                // The length and hash are checked again after the download, so a short or altered
                // file is never passed to Tinker.
                if (patchFile != null && patchFile.length() > 0 && isHashMatched(patchFile)) {
                    TinkerInstaller.onReceiveUpgradePatch(BaseApplication.getContext(),
                            patchFile.getAbsolutePath());
                }
            }

            @Override
            public void onDownloadPaused() {
                LogUtils.showLog(TAG, "patch download onDownloadPaused : " + patchUrl);
            }

            @Override
            public void onDownloadCanceled() {
                LogUtils.showLog(TAG, "patch download Canceled! : " + patchUrl);
            }

            @Override
            public void onFailed(DownloadException e) {
                LogUtils.showLog(TAG, "patch download Failed ! : " + patchUrl);
                if (patchFile != null && patchFile.exists()) {
                    // 删除错误的补丁
                    patchFile.delete();
                }
            }
        });
    }


}
