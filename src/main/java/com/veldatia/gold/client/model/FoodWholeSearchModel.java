/*
 * Search result that carries matching food tags and food items, parcelled as two typed lists.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FoodWholeSearchModel implements Parcelable {

    public List<FoodTag> tags;
    public List<Food> items;

    /**
     * Reads tags first and then items, the same order writeToParcel uses; FoodTag and Food must
     * supply the creators used here.
     */
    protected FoodWholeSearchModel(Parcel in) {
        tags = in.createTypedArrayList(FoodTag.CREATOR);
        items = in.createTypedArrayList(Food.CREATOR);
    }

    public static final Creator<FoodWholeSearchModel> CREATOR = new Creator<FoodWholeSearchModel>() {
        @Override
        public FoodWholeSearchModel createFromParcel(Parcel in) {
            return new FoodWholeSearchModel(in);
        }

        @Override
        public FoodWholeSearchModel[] newArray(int size) {
            return new FoodWholeSearchModel[size];
        }
    };

    /**
     * A null list is written as a marker that createTypedArrayList turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tags);
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
