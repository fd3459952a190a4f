package com.veldatia.gold.client.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * The name of the process this code runs in, or "" when the system does not list it.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return "";
    }
}
