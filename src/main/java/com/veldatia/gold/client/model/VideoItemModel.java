/*
 * A video with name, URL, length, difficulty text, calories, sort position, screenshot, send
 * count, share note and a selection flag, made Parcelable so the whole object, flag included,
 * survives a Parcel round trip.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItemModel implements Parcelable {
    public int     id;
    public String  name;
    public String  video_url;
    public int     length;     // 时长
    public String  difficulty_text;     // 强度
    public int     calory;     // 卡路里
    public int     seq;        // 排序
    public String  screenshot_url;
    public int     sends_count;// 已推送人数
    public boolean isChecked;
    public String  share_note;


    /**
     * Reads the eleven fields in the order writeToParcel wrote them; isChecked comes back true for
     * any nonzero byte.
     */
    protected VideoItemModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        video_url = in.readString();
        length = in.readInt();
        difficulty_text = in.readString();
        calory = in.readInt();
        seq = in.readInt();
        screenshot_url = in.readString();
        sends_count = in.readInt();
        isChecked = in.readByte() != 0;
        share_note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(video_url);
        dest.writeInt(length);
        dest.writeString(difficulty_text);
        dest.writeInt(calory);
        dest.writeInt(seq);
        dest.writeString(screenshot_url);
        dest.writeInt(sends_count);
        // The boolean is stored as one byte, 1 for true and 0 for false, via writeByte; the
        // constructor reads it back with readByte at the same position.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(share_note);
    }

    public static final Parcelable.Creator<VideoItemModel> CREATOR = new Parcelable
            .Creator<VideoItemModel>() {
        @Override
        public VideoItemModel createFromParcel(Parcel in) {
            // Builds a VideoItemModel from the Parcel through the protected constructor.
            return new VideoItemModel(in);
        }

        @Override
        public VideoItemModel[] newArray(int size) {
            return new VideoItemModel[size];
        }
    };
}
