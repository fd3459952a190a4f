package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag offered with food search results.
 */
public class FoodTag implements Parcelable {

    public String name;

    /**
     * Carries a single tag name across Android components as a Parcelable. The constructor reads
     * back the one string that writeToParcel writes, so a null name survives the round trip as
     * null.
     */
    protected FoodTag(Parcel in) {
        name = in.readString();
    }

    public static final Creator<FoodTag> CREATOR = new Creator<FoodTag>() {
        @Override
        public FoodTag createFromParcel(Parcel in) {
            return new FoodTag(in);
        }

        @Override
        public FoodTag[] newArray(int size) {
            return new FoodTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel string writes accept null, so an unset name is passed on rather than failing.
        dest.writeString(name);
    }
}
