/*
 * Carries an order's detail (its cart items, product price, carriage, and the receiver's name,
 * phone and address parts) as a Parcelable. Prices are kept as strings exactly as received. The
 * parcel constructor reads the items list first and then eight strings, matching writeToParcel in
 * order.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The detail of a product order: its items, prices and shipping address.
 */
public class ProductOrder implements Parcelable {

    public List<CartProduct> items;
    public String products_price;
    public String carriage;
    public String real_name;
    public String cellphone;
    public String province;
    public String city;
    public String district;
    public String street;

    protected ProductOrder(Parcel in) {
        // Pairs with writeTypedList below; each item is rebuilt through CartProduct.CREATOR, and a
        // null list written as -1 comes back as null rather than empty.
        items = in.createTypedArrayList(CartProduct.CREATOR);
        // The eight strings follow the list in the same order they are written; moving one field
        // changes which value every later field receives.
        products_price = in.readString();
        carriage = in.readString();
        real_name = in.readString();
        cellphone = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
    }

    public static final Creator<ProductOrder> CREATOR = new Creator<ProductOrder>() {
        @Override
        public ProductOrder createFromParcel(Parcel in) {
            return new ProductOrder(in);
        }

        @Override
        public ProductOrder[] newArray(int size) {
            return new ProductOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be written first because the constructor reads it first.
        dest.writeTypedList(items);
        dest.writeString(products_price);
        dest.writeString(carriage);
        dest.writeString(real_name);
        dest.writeString(cellphone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }
}
