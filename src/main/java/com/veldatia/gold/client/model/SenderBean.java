/*
 * A message sender's id, nickname, avatar URL, role and consultant id, made Parcelable so the
 * object can be carried inside a Parcel, for example nested in another Parcelable.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SenderBean implements Parcelable {
    public int    id;
    public String nickname;
    public String avatar_url;
    public int    user_role;
    public int    consultant_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read these same five values
        // in exactly this order, or each later field receives the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar_url);
        dest.writeInt(this.user_role);
        dest.writeInt(this.consultant_id);
    }

    public SenderBean() {
    }

    protected SenderBean(Parcel in) {
        this.id = in.readInt();
        this.nickname = in.readString();
        this.avatar_url = in.readString();
        this.user_role = in.readInt();
        this.consultant_id = in.readInt();
    }

    public static final Parcelable.Creator<SenderBean> CREATOR = new Parcelable
            .Creator<SenderBean>() {
        @Override
        public SenderBean createFromParcel(Parcel source) {
            return new SenderBean(source);
        }

        @Override
        public SenderBean[] newArray(int size) {
            return new SenderBean[size];
        }
    };
}
