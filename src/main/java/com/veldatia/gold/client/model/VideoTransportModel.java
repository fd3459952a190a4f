/*
 * Holds two lists of Integer ids, sport_video_ids and talk_ids, and implements Parcelable with a
 * CREATOR that builds instances through the Parcel constructor.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VideoTransportModel implements Parcelable {
    public List<Integer> sport_video_ids;
    public List<Integer> talk_ids;


    /**
     * The no-argument constructor leaves both lists null until a caller assigns them.
     */
    public VideoTransportModel() {
    }

    protected VideoTransportModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<VideoTransportModel> CREATOR = new Parcelable
            .Creator<VideoTransportModel>() {
        @Override
        public VideoTransportModel createFromParcel(Parcel in) {
            return new VideoTransportModel(in);
        }

        @Override
        public VideoTransportModel[] newArray(int size) {
            return new VideoTransportModel[size];
        }
    };
}
