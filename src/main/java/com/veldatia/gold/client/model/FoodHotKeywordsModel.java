/*
 * Parcelable wrapper for a list of hot search keyword strings.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodHotKeywordsModel implements Parcelable {

    public List<String> keywords;

    /**
     * The only way to construct this class is from a Parcel, and createStringArrayList returns
     * null when a null list was written.
     */
    protected FoodHotKeywordsModel(Parcel in) {
        keywords = in.createStringArrayList();
    }

    public static final Creator<FoodHotKeywordsModel> CREATOR = new Creator<FoodHotKeywordsModel>() {
        @Override
        public FoodHotKeywordsModel createFromParcel(Parcel in) {
            return new FoodHotKeywordsModel(in);
        }

        @Override
        public FoodHotKeywordsModel[] newArray(int size) {
            return new FoodHotKeywordsModel[size];
        }
    };

    /**
     * Writes the single list, whose shape must match the createStringArrayList call in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(keywords);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
