/*
 * Posts and clears the chat notification. Tapping it fires a broadcast to ChatNotificationReceiver
 * carrying the talk id and title, and the receiver then opens the chat screen.
 */
package com.veldatia.gold.client.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.veldatia.gold.client.ui.AdviserChatActivity;

public class Notifications {
    /**
     * A single fixed id means each new chat notification replaces the one shown before.
     */
    private static final int SIMPLE_ID = 5238;

    private Notifications() {
        // Throwing here blocks instantiation even through reflection, since the class holds only
        // static helpers.
        throw new AssertionError();
    }

    public static void sendChatNotification(@NonNull Context context, @NonNull CharSequence title,
                                            @NonNull CharSequence content,
                                            int smallIconResId, @NonNull int talkId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle("\u91d1\u95ee\u53f7")
                .setContentText(content)
                .setTicker(title + ": " + content)
                .setAutoCancel(true)
                .setSmallIcon(smallIconResId);

        Intent intent = new Intent(context, ChatNotificationReceiver.class);
        intent.setAction("com" +
                ".boohee" +
                ".gold" +
                ".RECEIVE_MSG");
        intent.putExtra(AdviserChatActivity.KEY_TALK_ID, talkId);
        intent.putExtra(AdviserChatActivity.KEY_TITLE, title);
        // Request code 0 and the same action each time make Android reuse one PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps its extras for the latest talk id and title.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(SIMPLE_ID, builder.build());
    }

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, not only the chat one.
        manager.cancelAll();
    }
}
