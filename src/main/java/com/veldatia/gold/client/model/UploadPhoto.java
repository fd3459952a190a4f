/*
 * Describes an uploaded photo: its type, provider, key, hash, original width and height, and URL,
 * made Parcelable field by field. Two constants give the photo type strings common and main.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPhoto implements Parcelable {
    public static final String PHOTO_TYPE_COMMON = "common";
    public static final String PHOTO_TYPE_MAIN   = "main";

    public String photo_type;
    public String provider;
    public String photo_key;
    public String photo_hash;
    public int    origin_width;
    public int    origin_height;
    public String photo_url;

    /**
     * The no-argument constructor leaves every field at its default, null or zero, to be filled in
     * directly.
     */
    public UploadPhoto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order matches declaration order and the Parcel constructor below; both must
        // change together, since Parcel values carry no field names and are read back purely by
        // position.
        dest.writeString(this.photo_type);
        dest.writeString(this.provider);
        dest.writeString(this.photo_key);
        dest.writeString(this.photo_hash);
        dest.writeInt(this.origin_width);
        dest.writeInt(this.origin_height);
        dest.writeString(this.photo_url);
    }

    protected UploadPhoto(Parcel in) {
        this.photo_type = in.readString();
        this.provider = in.readString();
        this.photo_key = in.readString();
        this.photo_hash = in.readString();
        this.origin_width = in.readInt();
        this.origin_height = in.readInt();
        this.photo_url = in.readString();
    }

    public static final Parcelable.Creator<UploadPhoto> CREATOR = new Parcelable
            .Creator<UploadPhoto>() {
        @Override
        public UploadPhoto createFromParcel(Parcel source) {
            return new UploadPhoto(source);
        }

        @Override
        public UploadPhoto[] newArray(int size) {
            return new UploadPhoto[size];
        }
    };
}
