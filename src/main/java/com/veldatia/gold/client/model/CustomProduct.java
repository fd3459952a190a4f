/*
 * Parcelable custom product bundle: price, bonus and sale state, description and sharing data,
 * plus nested photo, product and service lists and view and sales counters. Instances move between
 * Android components through the Parcel constructor and writeToParcel, whose field order is fixed
 * and differs from the declaration order below.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomProduct implements Parcelable {

    /**
     * Sale-state codes run from 1 to 4 as ints, like the state field, while state_text carries a
     * display string separately.
     */
    public static final int STATE_INITIAL = 1;
    /**
     * 正在发售
     */
    public static final int STATE_ON_SALE = 2;
    /**
     * 已售完
     */
    public static final int STATE_SALED_OUT = 3;
    /**
     * 不在发售
     */
    public static final int STATE_STOP_SALE = 4;

    public int id;
    public String title;
    public String base_price;
    public String normal_bonus;
    public int state;
    public String state_text;
    public String sku;
    public String share_note;
    public String description;
    public boolean favourite;
    public String thumb_photo_url;
    /**
     * Nested lists are parcelled with the UploadPhoto, Product and Recipe creators, so those types
     * must remain Parcelable.
     */
    public List<UploadPhoto> photos;
    public List<Product> products;
    public List<Recipe> services;
    public int sales_count;
    public int views_count;
    public List<String> share_photos;
    public String qrcode_url;
    public String share_recommend;

    public CustomProduct() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed sequence in which favourite follows sku and state_text comes after
     * favourite. Adding or moving a field here needs the same change in the Parcel constructor, or
     * every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.base_price);
        dest.writeString(this.normal_bonus);
        dest.writeInt(this.state);
        dest.writeString(this.sku);
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.state_text);
        dest.writeString(this.description);
        dest.writeString(this.thumb_photo_url);
        dest.writeString(this.share_note);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.services);
        dest.writeInt(this.sales_count);
        dest.writeInt(this.views_count);
        dest.writeStringList(this.share_photos);
        dest.writeString(this.qrcode_url);
        dest.writeString(this.share_recommend);
    }

    /**
     * Reads back exactly the sequence that writeToParcel wrote. Lists come back as new ArrayLists,
     * and a null list that was written as a marker reads back as null.
     */
    protected CustomProduct(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.base_price = in.readString();
        this.normal_bonus = in.readString();
        this.state = in.readInt();
        this.sku = in.readString();
        this.favourite = in.readByte() != 0;
        this.state_text = in.readString();
        this.description = in.readString();
        this.thumb_photo_url = in.readString();
        this.share_note = in.readString();
        this.photos = in.createTypedArrayList(UploadPhoto.CREATOR);
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.services = in.createTypedArrayList(Recipe.CREATOR);
        this.sales_count = in.readInt();
        this.views_count = in.readInt();
        this.share_photos = in.createStringArrayList();
        this.qrcode_url = in.readString();
        this.share_recommend = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CustomProduct> CREATOR = new Parcelable
            .Creator<CustomProduct>() {
        @Override
        public CustomProduct createFromParcel(Parcel source) {
            return new CustomProduct(source);
        }

        @Override
        public CustomProduct[] newArray(int size) {
            return new CustomProduct[size];
        }
    };
}
