package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content of a chat message. Which fields are set depends on the message type: body for text,
 * image for pictures, the ids with title, image and link for products and services, source for
 * videos.
 */
public class ContentBean implements Parcelable {

    public String title;
    public String body;
    public String image;
    public String link;
    public String note;
    public String source;
    public int product_id;
    public int custom_product_id;
    public int service_sku_id;

    public ContentBean() {
    }

    protected ContentBean(Parcel in) {
        title = in.readString();
        body = in.readString();
        image = in.readString();
        link = in.readString();
        note = in.readString();
        source = in.readString();
        product_id = in.readInt();
        custom_product_id = in.readInt();
        service_sku_id = in.readInt();
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(note);
        dest.writeString(source);
        dest.writeInt(product_id);
        dest.writeInt(custom_product_id);
        dest.writeInt(service_sku_id);
    }
}
