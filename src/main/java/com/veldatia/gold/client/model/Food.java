/*
 * Parcelable food record: id, code, name, weight, a liquid flag and a thumbnail, followed by
 * calorie and nutrient values, with health_light as the only other int. Nutrient amounts stay as
 * strings, so any arithmetic on them must parse them first.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Food implements Parcelable {
    /**
     * Declaration order equals parcel order, so a new field should be added at the same position
     * here, in the constructor and in writeToParcel.
     */
    public int       id;
    public String    code;
    public String    name;
    public String    weight;
    public boolean   is_liquid;
    public String    calory;
    public int       health_light;
    public String    thumb_image_url;
    public String    fat;
    public String    protein;
    public String    fiber_dietary;
    public String    carbohydrate;
    public String    vitamin_a;
    public String    vitamin_c;
    public String    vitamin_e;
    public String    carotene;
    public String    thiamine;
    public String    lactoflavin;
    public String    niacin;
    public String    cholesterol;
    public String    magnesium;
    public String    calcium;
    public String    iron;
    public String    zinc;
    public String    copper;
    public String    manganese;
    public String    kalium;
    public String    phosphor;
    public String    natrium;
    public String    selenium;
    public String    iodine;

    /**
     * The only constructor reads from a Parcel; with no no-argument constructor, plain code cannot
     * create an empty Food with new.
     */
    protected Food(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        weight = in.readString();
        // Booleans travel as one byte, and any nonzero value reads back as true, matching the 1 or
        // 0 written below.
        is_liquid = in.readByte() != 0;
        calory = in.readString();
        health_light = in.readInt();
        thumb_image_url = in.readString();
        fat = in.readString();
        protein = in.readString();
        fiber_dietary = in.readString();
        carbohydrate = in.readString();
        vitamin_a = in.readString();
        vitamin_c = in.readString();
        vitamin_e = in.readString();
        carotene = in.readString();
        thiamine = in.readString();
        lactoflavin = in.readString();
        niacin = in.readString();
        cholesterol = in.readString();
        magnesium = in.readString();
        calcium = in.readString();
        iron = in.readString();
        zinc = in.readString();
        copper = in.readString();
        manganese = in.readString();
        kalium = in.readString();
        phosphor = in.readString();
        natrium = in.readString();
        selenium = in.readString();
        iodine = in.readString();
    }

    /**
     * CREATOR rebuilds Food objects from parcels, including those nested in FoodWholeSearchModel
     * and read through createTypedArrayList.
     */
    public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel in) {
            return new Food(in);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 31 fields in the same order the constructor reads them; null strings come back as
     * null through writeString and readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(weight);
        dest.writeByte((byte) (is_liquid ? 1 : 0));
        dest.writeString(calory);
        dest.writeInt(health_light);
        dest.writeString(thumb_image_url);
        dest.writeString(fat);
        dest.writeString(protein);
        dest.writeString(fiber_dietary);
        dest.writeString(carbohydrate);
        dest.writeString(vitamin_a);
        dest.writeString(vitamin_c);
        dest.writeString(vitamin_e);
        dest.writeString(carotene);
        dest.writeString(thiamine);
        dest.writeString(lactoflavin);
        dest.writeString(niacin);
        dest.writeString(cholesterol);
        dest.writeString(magnesium);
        dest.writeString(calcium);
        dest.writeString(iron);
        dest.writeString(zinc);
        dest.writeString(copper);
        dest.writeString(manganese);
        dest.writeString(kalium);
        dest.writeString(phosphor);
        dest.writeString(natrium);
        dest.writeString(selenium);
        dest.writeString(iodine);
    }
}
