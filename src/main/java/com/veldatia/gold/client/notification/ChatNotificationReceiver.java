/*
 * Reopens the adviser chat when a chat notification is tapped, copying its talk id and title into
 * a new AdviserChatActivity launch.
 */
package com.veldatia.gold.client.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldatia.gold.client.ui.AdviserChatActivity;

public class ChatNotificationReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            Intent talkIntent = new Intent(context, AdviserChatActivity.class);
            // A receiver's context is not an activity, so the activity has to start in a new task.
            talkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing talk id arrives as 0 and a missing title as null.
            talkIntent.putExtra(AdviserChatActivity.KEY_TALK_ID,
                    intent.getIntExtra(AdviserChatActivity.KEY_TALK_ID, 0));
            talkIntent.putExtra(AdviserChatActivity.KEY_TITLE,
                    intent.getStringExtra(AdviserChatActivity.KEY_TITLE));
            context.startActivity(talkIntent);
        }
    }
}
