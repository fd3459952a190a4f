/*
 * Shopping-cart line that can be parcelled and summarized. Static helpers turn a list of lines
 * into a JSON array of product_id, quantity and sale_code, add up the quantities, and add up the
 * price as base_price times quantity. isChecked is local selection state: it travels through the
 * parcel but is never put into the JSON.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldatia.gold.client.util.DataUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartProduct implements Parcelable {

    public int product_id;
    public String title;
    public int quantity;
    public String unit_name;
    public String base_price;
    public String sum_price;
    public String photo_url;
    public String sale_code;

    /**
     * Nested package contents are parcelled with Product.CREATOR, so Product must stay Parcelable.
     */
    public List<Product> package_items;

    public boolean isChecked = false;

    /**
     * Builds one JSON object per line with only product_id, quantity and sale_code. A null or
     * empty list yields an empty array, and a line whose put throws is logged and left out.
     * org.json drops the sale_code key when its value is null.
     */
    public static JSONArray productList2Array(List<CartProduct> goods) {
        JSONArray itemArray = new JSONArray();
        if (goods != null && goods.size() != 0) {
            for (int i = 0; i < goods.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("product_id", goods.get(i).product_id);
                    object.put("quantity", goods.get(i).quantity);
                    object.put("sale_code", goods.get(i).sale_code);
                    itemArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return itemArray;
    }

    public CartProduct() {}

    /**
     * Sums quantities, not distinct lines: quantities 2 and 3 give 5. Returns 0 when
     * DataUtils.isEmpty reports the list as empty.
     */
    public static int productsCount(List<CartProduct> cartProducts) {
        int count = 0;
        if (!DataUtils.isEmpty(cartProducts)) {
            for (CartProduct c : cartProducts) {
                count += c.quantity;
            }
        }
        return count;
    }

    /**
     * Adds base_price parsed as a float times quantity, so "12.5" x 2 plus "3" x 1 gives 28.0. A
     * null or non-numeric base_price throws from Float.valueOf.
     */
    public static float productsPrice(List<CartProduct> cartProducts) {
        float price = 0;
        if (!DataUtils.isEmpty(cartProducts)) {
            for (CartProduct c : cartProducts) {
                price += Float.valueOf(c.base_price) * c.quantity;
            }
        }
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order here, including isChecked as a byte before package_items, must match the
     * Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_id);
        dest.writeString(this.title);
        dest.writeInt(this.quantity);
        dest.writeString(this.unit_name);
        dest.writeString(this.base_price);
        dest.writeString(this.sum_price);
        dest.writeString(this.photo_url);
        dest.writeString(this.sale_code);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.package_items);
    }

    protected CartProduct(Parcel in) {
        this.product_id = in.readInt();
        this.title = in.readString();
        this.quantity = in.readInt();
        this.unit_name = in.readString();
        this.base_price = in.readString();
        this.sum_price = in.readString();
        this.photo_url = in.readString();
        this.sale_code = in.readString();
        this.isChecked = in.readByte() != 0;
        this.package_items = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Parcelable.Creator<CartProduct> CREATOR = new Parcelable.Creator<CartProduct>() {
        @Override
        public CartProduct createFromParcel(Parcel source) {
            return new CartProduct(source);
        }

        @Override
        public CartProduct[] newArray(int size) {
            return new CartProduct[size];
        }
    };
}
