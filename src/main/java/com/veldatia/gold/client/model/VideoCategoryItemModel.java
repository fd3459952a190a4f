/*
 * A video category with a name, display texts, background image URL, video count, sort position
 * and id, made Parcelable.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCategoryItemModel implements Parcelable {
    public int    sport_video_count;
    public String name;
    public String category_text;
    public String background_url;
    public String difficulty_text;
    public int    seq; // 排序
    public int    id;

    /**
     * This Parcel constructor is the only one declared, so there is no public no-argument
     * constructor; its read order must equal the write order in writeToParcel.
     */
    protected VideoCategoryItemModel(Parcel in) {
        sport_video_count = in.readInt();
        name = in.readString();
        category_text = in.readString();
        background_url = in.readString();
        difficulty_text = in.readString();
        seq = in.readInt();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three ints and four strings in the exact sequence the constructor reads them; a
        // mismatch would shift every later value.
        dest.writeInt(sport_video_count);
        dest.writeString(name);
        dest.writeString(category_text);
        dest.writeString(background_url);
        dest.writeString(difficulty_text);
        dest.writeInt(seq);
        dest.writeInt(id);
    }

    public static final Parcelable.Creator<VideoCategoryItemModel> CREATOR = new Parcelable
            .Creator<VideoCategoryItemModel>() {
        @Override
        public VideoCategoryItemModel createFromParcel(Parcel in) {
            return new VideoCategoryItemModel(in);
        }

        @Override
        public VideoCategoryItemModel[] newArray(int size) {
            return new VideoCategoryItemModel[size];
        }
    };
}
