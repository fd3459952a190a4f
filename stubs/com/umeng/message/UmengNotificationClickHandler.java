// Stand-in for the Umeng push SDK (com.umeng.message.UmengNotificationClickHandler): the handler
// an app extends to act on a tapped push message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Called for a message with a custom action; does nothing here. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
