/*
 * Holds a list of FoodSortType values behind the Parcelable interface. Instances are created only
 * through the protected Parcel constructor, which CREATOR calls.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodSortTypeModel implements Parcelable {

    public List<FoodSortType> types;

    protected FoodSortTypeModel(Parcel in) {
    }

    /**
     * CREATOR hands each Parcel to the protected constructor and sizes arrays for Android.
     */
    public static final Creator<FoodSortTypeModel> CREATOR = new Creator<FoodSortTypeModel>() {
        @Override
        public FoodSortTypeModel createFromParcel(Parcel in) {
            return new FoodSortTypeModel(in);
        }

        @Override
        public FoodSortTypeModel[] newArray(int size) {
            return new FoodSortTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
