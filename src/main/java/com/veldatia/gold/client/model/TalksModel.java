/*
 * A talk list with its total count; each TalksBean carries a title, avatar, unread count, last
 * message, sender, a talk type and a state. The integer constants name five talk types and three
 * adviser states. TalksBean is Parcelable and nests MessagesBean and SenderBean through their own
 * Parcelable forms.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TalksModel {

    // type
    public static final int TALK_TYPE_SALE          = 1;
    public static final int TALK_TYPE_GROUP         = 2;
    public static final int TALK_TYPE_ADVISER       = 3;
    public static final int TALK_TYPE_ROBOT_USER    = 4;
    public static final int TALK_TYPE_ROBOT_ADVISER = 5;

    // state
    public static final int ADVISER_STATE_NORMAL  = 1;
    public static final int ADVISER_STATE_OVERDUE = 2;
    public static final int ADVISER_STATE_CLOSE   = 3;

    public int               total;

    public List<TalksBean> talks;

    public static class TalksBean implements Parcelable {
        public int         id;
        public String      title;
        public String      avatar_url;
        public int         new_messages_count;
        public int         last_message_id;
        public MessagesBean last_message;
        public SenderBean sender;
        public int         talk_type;
        public int         state;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.avatar_url);
            dest.writeInt(this.new_messages_count);
            dest.writeInt(this.last_message_id);
            // Nested objects go through writeParcelable, which records the class name before their
            // fields and writes a null marker when the field is null, so a talk with no last
            // message or sender comes back with that field null.
            dest.writeParcelable(this.last_message, flags);
            dest.writeParcelable(this.sender, flags);
            dest.writeInt(this.talk_type);
            dest.writeInt(this.state);
        }

        public TalksBean() {
        }

        /**
         * Reads the nine values in the exact order writeToParcel wrote them.
         */
        protected TalksBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.avatar_url = in.readString();
            this.new_messages_count = in.readInt();
            this.last_message_id = in.readInt();
            // readParcelable needs a class loader that can find the nested class to rebuild it;
            // these two reads must stay in the same order as the writes.
            this.last_message = in.readParcelable(MessagesBean.class.getClassLoader());
            this.sender = in.readParcelable(SenderBean.class.getClassLoader());
            this.talk_type = in.readInt();
            this.state = in.readInt();
        }

        public static final Parcelable.Creator<TalksBean> CREATOR = new
                Parcelable.Creator<TalksBean>() {
                    @Override
                    public TalksBean createFromParcel(Parcel source) {
                        return new TalksBean(source);
                    }

                    @Override
                    public TalksBean[] newArray(int size) {
                        return new TalksBean[size];
                    }
                };
    }



}
