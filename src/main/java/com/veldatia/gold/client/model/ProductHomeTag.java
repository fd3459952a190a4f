/*
 * Name and icon of one home-page tag, made Parcelable so it can travel in a Parcel. writeToParcel
 * writes name and then icon, and the Parcel constructor reads them back in that order; swapping
 * either one breaks the round trip.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductHomeTag implements Parcelable {

    public String name;
    public String icon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.icon);
    }

    public ProductHomeTag() {
    }

    protected ProductHomeTag(Parcel in) {
        this.name = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<ProductHomeTag> CREATOR = new Parcelable.Creator<ProductHomeTag>() {
        @Override
        public ProductHomeTag createFromParcel(Parcel source) {
            return new ProductHomeTag(source);
        }

        @Override
        public ProductHomeTag[] newArray(int size) {
            return new ProductHomeTag[size];
        }
    };
}
