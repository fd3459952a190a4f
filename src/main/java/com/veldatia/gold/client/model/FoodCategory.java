/*
 * Carries one food category (id, title, image, share text and read count) between Android
 * components as a Parcelable. The parcel constructor and writeToParcel handle the same five fields
 * in the same order, which is the only thing keeping a read and a write in step.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A food ranking category.
 */
public class FoodCategory implements Parcelable {

    public int id;
    public String title;
    public String image_url;
    public String share_note;
    public int reads_count;

    /**
     * Reads must follow writeToParcel exactly: int, three strings, int. Adding or reordering a
     * field in one method without the other shifts every later value.
     */
    protected FoodCategory(Parcel in) {
        id = in.readInt();
        title = in.readString();
        image_url = in.readString();
        share_note = in.readString();
        reads_count = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild categories from a parcel, including arrays of them through
     * newArray.
     */
    public static final Creator<FoodCategory> CREATOR = new Creator<FoodCategory>() {
        @Override
        public FoodCategory createFromParcel(Parcel in) {
            return new FoodCategory(in);
        }

        @Override
        public FoodCategory[] newArray(int size) {
            return new FoodCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(share_note);
        dest.writeInt(reads_count);
    }
}
