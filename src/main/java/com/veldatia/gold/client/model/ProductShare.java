/*
 * Holds the product fields used for sharing. It is built from either a Product or a CustomProduct
 * and passed around as a Parcelable. Each converter copies the matching fields and tags the result
 * with one of the two PRODUCT_TYPE constants, so the source stays known. The Parcel write and read
 * sequences must keep the same order.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductShare implements Parcelable {

    public int id;
    public String sku;
    public String title;
    public String base_price;
    public String photo_url;
    public String normal_bonus;
    public String share_note;
    public String share_recommend;
    public String product_type;
    public String qrcode_url;

    public List<String> photos;

    /**
     * convertFromProduct sets the BOOHEE value and convertFromCustomProduct sets the CUSTOM value.
     */
    public static final String PRODUCT_TYPE_BOOHEE = "PRODUCT_TYPE_BOOHEE";
    public static final String PRODUCT_TYPE_CUSTOM = "PRODUCT_TYPE_CUSTOM";

    /**
     * Copies each parameter into the field of the same name; the assignment order differs from the
     * parameter order, but each field is set exactly once.
     */
    public ProductShare(int id, String sku, String title, String base_price, String photo_url, String normal_bonus, String share_note, String share_recommend, String product_type, String qrcode_url, List<String> photos) {
        this.id = id;
        this.sku = sku;
        this.title = title;
        this.base_price = base_price;
        this.normal_bonus = normal_bonus;
        this.photo_url = photo_url;
        this.share_note = share_note;
        this.share_recommend = share_recommend;
        this.product_type = product_type;
        this.qrcode_url = qrcode_url;
        this.photos = photos;
    }

    /**
     * Leaves every field at its Java default (id 0, strings and photos null); the converters
     * return an object like this for a null input.
     */
    public ProductShare() {

    }

    /**
     * A null product gives an empty ProductShare instead of null, so callers must expect null
     * fields. photos points to the same list object as product.photos, so a change to one shows in
     * the other.
     */
    public static ProductShare convertFromProduct(Product product) {
        return null == product ? new ProductShare()
                : new ProductShare(product.id, product.sku,
                        product.title, product.base_price,
                        product.photo_url, product.normal_bonus,
                        product.share_note, product.share_recommend,
                        ProductShare.PRODUCT_TYPE_BOOHEE,
                        product.qrcode_url, product.photos);
    }

    /**
     * Same mapping for a custom product, except that the image comes from thumb_photo_url and the
     * photo list from share_photos.
     */
    public static ProductShare convertFromCustomProduct(CustomProduct product) {
        return null == product ? new ProductShare()
                : new ProductShare(product.id, product.sku,
                        product.title, product.base_price,
                        product.thumb_photo_url, product.normal_bonus,
                        product.share_note, product.share_recommend,
                        ProductShare.PRODUCT_TYPE_CUSTOM,
                        product.qrcode_url, product.share_photos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.title);
        dest.writeString(this.base_price);
        dest.writeString(this.photo_url);
        dest.writeString(this.normal_bonus);
        // product_type is written between normal_bonus and share_note, which differs from the
        // declaration order. The Parcel constructor reads it at that same position, and the
        // position is what must match.
        dest.writeString(this.product_type);
        dest.writeString(this.share_note);
        dest.writeString(this.share_recommend);
        dest.writeString(this.qrcode_url);
        dest.writeStringList(this.photos);
    }

    protected ProductShare(Parcel in) {
        this.id = in.readInt();
        this.sku = in.readString();
        this.title = in.readString();
        this.base_price = in.readString();
        this.photo_url = in.readString();
        this.normal_bonus = in.readString();
        this.product_type = in.readString();
        this.share_note = in.readString();
        this.share_recommend = in.readString();
        this.qrcode_url = in.readString();
        this.photos = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ProductShare> CREATOR = new Parcelable.Creator<ProductShare>() {
        @Override
        public ProductShare createFromParcel(Parcel source) {
            return new ProductShare(source);
        }

        @Override
        public ProductShare[] newArray(int size) {
            return new ProductShare[size];
        }
    };
}
