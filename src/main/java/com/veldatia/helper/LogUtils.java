/*
 * Wraps the Logger library in static helpers. The init chain fills in a default tag, method count
 * and method offset, and the debug flag picks full or no output. The d, e and showLog helpers then
 * swap a null message for the text "is null" before passing it on.
 */
package com.veldatia.helper;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtils {
    private static final int METHOD_COUNT = 2;
    public static final int METHOD_OFFSET = 2;
    public static final String TAG = "Boohee";

    public LogUtils() {
    }

    public static void init(boolean isDebug) {
        init(TAG, isDebug);
    }

    public static void init(String tag, boolean isDebug) {
        init(tag, METHOD_COUNT, isDebug);
    }

    public static void init(String tag, int methodCount, boolean isDebug) {
        init(tag, methodCount, METHOD_OFFSET, isDebug);
    }

    public static void init(String tag, int methodCount, int methodOffset, boolean isDebug) {
        // Thread info is always hidden. When isDebug is false the level is NONE, so Logger output
        // is silenced, but showError(tag, msg, tr) and simpleLog go straight to android.util.Log
        // and still print.
        Logger.init(tag).methodCount(methodCount).hideThreadInfo().logLevel(isDebug ? LogLevel.FULL :
                LogLevel.NONE).methodOffset(methodOffset);
    }

    public static void d(String msg, Object... args) {
        Logger.d(msg == null ? "is null" : msg, args);
    }

    public static void e(String msg, Object... args) {
        Logger.e(msg == null ? "is null" : msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        Logger.d(tag, msg == null ? "is null" : msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        Logger.e(tag, msg == null ? "is null" : msg, args);
    }

    public static void showLog(String tag, String msg, Object... args) {
        Logger.t(tag).d(msg == null ? "is null" : msg, args);
    }

    public static void showLog(String msg, Object... args) {
        Logger.d(msg == null ? "is null" : msg, args);
    }

    public static void logJson(String json) {
        String s = json.trim();
        // Only text whose trimmed form starts with { or [ is sent to Logger.json. Other text, or
        // JSON that makes it throw, is logged as plain debug text instead.
        if (s.startsWith("{") || s.startsWith("[")) {
            try {
                Logger.json(s);
            } catch (Exception e) {
                d(s);
            }
        } else {
            d(s);
        }
    }

    /**
     * This form does no trim or prefix check and relies only on the catch. Its fallback goes
     * through d(json), which drops the given tag.
     */
    public static void logJson(String tag, String json) {
        try {
            Logger.t(tag).json(json);
        } catch (Exception e) {
            d(json);
        }
    }

    public static void showError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg == null ? "is null" : msg, tr);
    }

    public static void simpleLog(String tag, String msg) {
        Log.d(tag, msg == null ? "is null" : msg);
    }

    public static void showError(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, message, args);
    }
}
