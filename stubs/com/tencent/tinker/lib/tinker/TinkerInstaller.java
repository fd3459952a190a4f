// Stand-in for the Tinker hot-patch library (com.tencent.tinker.lib.tinker.TinkerInstaller): no
// patch is applied; the patch file handed in is recorded in RECEIVED and logged.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TinkerInstaller {

    /** Paths of the patch files received, in order. */
    public static final List<String> RECEIVED = new ArrayList<>();

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        RECEIVED.add(patchLocation);
        Log.i("TinkerInstaller", "patch received: " + patchLocation);
    }
}
