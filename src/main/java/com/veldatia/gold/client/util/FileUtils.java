/*
 * Gives the app's folder on external storage and an image-cache folder inside it, making each on
 * demand, plus path checks, file creation, deletion and a streamed copy. Failures are reported as
 * false after printing the stack trace, not thrown as IOException.
 */
package com.veldatia.gold.client.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders on external storage and plain file operations.
 */
public class FileUtils {

    private static final String GOLD_DIR = "gold";
    private static final String IMAGE_CACHE_DIR = "image_cache";

    private FileUtils() {
    }

    /**
     * The app's folder on external storage, where saved pictures go.
     */
    public static File getGoldDir() {
        // Makes the folder on any call that finds it missing, so callers need no setup step.
        File dir = new File(Environment.getExternalStorageDirectory(), GOLD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder for pictures made only to be shared.
     */
    public static File getImageCache() {
        // Going through getGoldDir makes the parent folder first, before this one is made.
        File dir = new File(getGoldDir(), IMAGE_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path counts as deleted, and a folder is never removed: an existing folder
        // returns false.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * Creates the file and its folders unless it exists; true when the file is there afterwards.
     */
    public static boolean createOrExistsFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // An existing folder at the path returns false, since the caller wants a file.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // Parent folders are made first, because createNewFile does not make them.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // FileOutputStream opens without append, so any existing target is overwritten from
            // its start.
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks; read returns -1 at end of input, and only the first length
            // bytes of each chunk are written, so a short last read adds nothing extra.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whether the copy ended normally or not, and close failures
            // are ignored, so one failing close does not skip the other.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
