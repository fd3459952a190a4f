/*
 * Product data passed around as a Parcelable, including nested spec lists and variant products.
 * writeToParcel and the Parcel constructor must visit the fields in exactly the same order, so a
 * new field has to be added at the same position in both. The two enums list names, while type and
 * state themselves stay plain strings.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Product implements Parcelable {

    public int id;
    public String type;
    public String sku;
    public String title;
    public String base_price;
    public String market_price;
    public String photo_url;
    public String weight;
    public String born_place;
    public boolean need_carriage;
    public List<String> tags;
    public String state;
    public String state_text;
    public String description;
    public List<String> photos;
    public List<ProductSpecs> specs;
    public List<Product> spec_products;
    /**
     * Defaults to 1 for objects made with the no-arg constructor; the Parcel constructor replaces
     * it with whatever value was written.
     */
    public int quantity = 1;
    public String newbie_bonus;
    public String normal_bonus;
    public boolean favourite;
    public String share_note;
    public String share_recommend;
    public String qrcode_url;


    public enum product_type {
        SingleProduct, PackageProduct, SpecProduct
    }

    public enum product_state {
        initial, on_sale, not_sale, stop_sale
    }


    public Product(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeString(this.sku);
        dest.writeString(this.title);
        dest.writeString(this.base_price);
        dest.writeString(this.market_price);
        dest.writeString(this.photo_url);
        dest.writeString(this.weight);
        dest.writeString(this.born_place);
        // Booleans travel as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(need_carriage ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.tags);
        dest.writeString(this.state);
        dest.writeString(this.state_text);
        dest.writeString(this.description);
        dest.writeStringList(this.photos);
        // ProductSpecs is Serializable and not Parcelable, so writeList stores each element
        // through Java serialization, and readList below needs its class loader to rebuild them.
        dest.writeList(this.specs);
        // Variant products are Products themselves, so this calls writeToParcel for each one;
        // createTypedArrayList with Product.CREATOR reads them back, and a null list comes back as
        // null.
        dest.writeTypedList(spec_products);
        dest.writeInt(this.quantity);
        dest.writeString(this.newbie_bonus);
        dest.writeString(this.normal_bonus);
        dest.writeByte(favourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.share_note);
        dest.writeString(this.share_recommend);
        dest.writeString(this.qrcode_url);
    }

    protected Product(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.sku = in.readString();
        this.title = in.readString();
        this.base_price = in.readString();
        this.market_price = in.readString();
        this.photo_url = in.readString();
        this.weight = in.readString();
        this.born_place = in.readString();
        this.need_carriage = in.readByte() != 0;
        this.tags = in.createStringArrayList();
        this.state = in.readString();
        this.state_text = in.readString();
        this.description = in.readString();
        this.photos = in.createStringArrayList();
        // readList fills a list that already exists instead of creating one, so a new ArrayList
        // has to be set first.
        this.specs = new ArrayList<>();
        in.readList(this.specs, ProductSpecs.class.getClassLoader());
        this.spec_products = in.createTypedArrayList(Product.CREATOR);
        this.quantity = in.readInt();
        this.newbie_bonus = in.readString();
        this.normal_bonus = in.readString();
        this.favourite = in.readByte() != 0;
        this.share_note = in.readString();
        this.share_recommend = in.readString();
        this.qrcode_url = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
