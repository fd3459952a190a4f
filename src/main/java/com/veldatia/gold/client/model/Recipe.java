/*
 * Carries a recipe plan (id, name, length in days and image) between Android components as a
 * Parcelable. Nothing here checks days, so any int sent is read back unchanged. The constructor
 * and writeToParcel use the order int, string, int, string, and must change together.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recipe plan that a custom product can include; days is its length (1 or 7).
 */
public class Recipe implements Parcelable {

    public int id;
    public String name;
    public int days;
    public String image_url;

    /**
     * Reads mirror writeToParcel field by field; a mismatch would put the name into image_url or
     * shift the ints.
     */
    protected Recipe(Parcel in) {
        id = in.readInt();
        name = in.readString();
        days = in.readInt();
        image_url = in.readString();
    }

    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(days);
        dest.writeString(image_url);
    }
}
