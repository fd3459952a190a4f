/*
 * Callback that receives a non-null UpdateInfo, with a Context to act on it.
 */
package com.veldatia.library.update;

import android.content.Context;
import android.support.annotation.NonNull;

public interface UpdateStrategy {

    void onUpdate(Context context, @NonNull UpdateInfo info);
}
