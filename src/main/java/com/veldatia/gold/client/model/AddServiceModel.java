/*
 * Parcelable carrier for a service's name, base price, term type, state and description, so it can
 * travel between Android components inside a Bundle or Intent.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddServiceModel implements Parcelable {

    public String name;
    public String base_price;
    public int term_type;
    public int state;
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five fields in declaration order. The Parcel constructor must read them back in
     * exactly this order and with matching types, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.base_price);
        dest.writeInt(this.term_type);
        dest.writeInt(this.state);
        dest.writeString(this.description);
    }

    public AddServiceModel() {
    }

    protected AddServiceModel(Parcel in) {
        this.name = in.readString();
        this.base_price = in.readString();
        this.term_type = in.readInt();
        this.state = in.readInt();
        this.description = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AddServiceModel> CREATOR = new Parcelable
            .Creator<AddServiceModel>() {
        @Override
        public AddServiceModel createFromParcel(Parcel source) {
            return new AddServiceModel(source);
        }

        @Override
        public AddServiceModel[] newArray(int size) {
            return new AddServiceModel[size];
        }
    };
}
