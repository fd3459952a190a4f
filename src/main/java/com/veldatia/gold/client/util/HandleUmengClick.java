/*
 * Handles taps on custom-action push notifications from the Umeng SDK by posting a local
 * notification that opens HomeActivity on the message tab. The message title and text become the
 * notification's title and text. The custom payload must parse as a JSON object or nothing is
 * shown, and the url read from it is only logged.
 */
package com.veldatia.gold.client.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.veldatia.gold.R;
import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.helper.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 处理友盟点击事件
 */

public class HandleUmengClick extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        // The SDK's default handling runs before the local notification is posted.
        super.dealWithCustomAction(context, uMessage);
        handleMsg(context, uMessage);
    }

    private void handleMsg(Context context, UMessage uMessage) {
        String title = uMessage.title;
        String content = uMessage.text;

        JSONObject jsonObject;
        try {
            // A custom field that is not a JSON object throws JSONException, and no notification
            // is posted.
            jsonObject = new JSONObject(uMessage.custom);
            // optString gives an empty string when the payload has no url key.
            String url = jsonObject.optString("url");

            LogUtils.e("token：uMessage.url" + url);
            Intent intent = new Intent(context, HomeActivity.class);
            // NEW_TASK lets the activity start from a context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_MSG);
            notifyPush(context, title, content, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyPush(Context context, String notifyTitle, String content, Intent intent) {
        // A fixed id, so each new push replaces the previous notification instead of adding
        // another.
        int notifyId = 2333;
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context)
                .setContentTitle(notifyTitle)
                .setContentText(content)
                .setTicker(notifyTitle)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher);

        // Request code 0 and an equal intent each time, so all pushes share one PendingIntent.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 0, intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyBuilder.setContentIntent(notifyPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, notifyBuilder.build());
    }
}
