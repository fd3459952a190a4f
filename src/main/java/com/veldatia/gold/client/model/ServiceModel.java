/*
 * A service offer with price strings, a term type and term count, a group and a state, made
 * Parcelable field by field. Prices are kept as strings, so no arithmetic happens here.
 * getTermTypeText prefers the term text supplied with the data and otherwise derives a short unit
 * label from term_type.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ServiceModel implements Parcelable {
    public static final String TYPE_ONCE  = "once";
    public static final String TYPE_WEEK  = "week";
    public static final String TYPE_MONTH = "month";

    public static final String STATE_NORMAL = "normal";
    public static final String STATE_HIDDEN = "hidden";

    public int id;
    public String name;
    public String price;
    public String base_price;
    public String description;
    public String term_type;// week once month
    public String term_type_text;
    public int terms;
    public int service_group_id;
    public String service_group_name;
    public String state;
    public String share_note;

    /**
     * Returns term_type_text when it is non-empty; otherwise maps term_type to a one-character
     * unit label for once, week or month. TextUtils.equals is used so a null term_type matches
     * nothing and falls through to an empty string. Example: term_type_text null and term_type
     * "month" gives the month label.
     */
    public String getTermTypeText() {
        if (!TextUtils.isEmpty(term_type_text)) return term_type_text;
        if (TextUtils.equals(term_type, TYPE_ONCE)) {
            return "次";
        } else if (TextUtils.equals(term_type, TYPE_WEEK)) {
            return "周";
        } else if (TextUtils.equals(term_type, TYPE_MONTH)) {
            return "月";
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.service_group_id);
        dest.writeString(this.service_group_name);
        dest.writeString(this.base_price);
        dest.writeString(this.price);
        dest.writeString(this.term_type);
        dest.writeString(this.term_type_text);
        dest.writeString(this.state);
        dest.writeInt(this.terms);
        dest.writeString(this.description);
        dest.writeString(this.share_note);
    }

    public ServiceModel() {
    }

    protected ServiceModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.service_group_id = in.readInt();
        this.service_group_name = in.readString();
        this.base_price = in.readString();
        this.price = in.readString();
        this.term_type = in.readString();
        this.term_type_text = in.readString();
        this.state = in.readString();
        this.terms = in.readInt();
        this.description = in.readString();
        this.share_note = in.readString();
    }

    public static final Parcelable.Creator<ServiceModel> CREATOR = new Parcelable
            .Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel source) {
            return new ServiceModel(source);

        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };
}
