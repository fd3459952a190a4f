/*
 * Order data with a numeric state code and a type string that tells product orders apart from
 * custom product orders.
 */
package com.veldatia.gold.client.model;

import com.google.gson.JsonObject;

public class Order {

    /**
     * Codes for comparison with state, numbered 1 to 9 with no gaps.
     */
    public static final int INITIAL = 1;
    public static final int PAID = 2;
    public static final int SENT = 3;
    public static final int PART_SENT = 4;
    public static final int EXPIRED = 5;
    public static final int CANCELED = 6;
    public static final int ADMIN_CANCELED = 7;
    public static final int REFUND = 8;
    public static final int FINISHED = 9;

    /**
     * Values for comparison with type, one for each kind of order.
     */
    public static final String PRODUCT_ORDER = "ProductOrder";
    public static final String CUSTOM_PRODUCT_ORDER = "CustomProductOrder";

    public int id;
    public String order_no;
    public int state;
    public String state_text;
    public String paid_at;
    public String created_at;
    /**
     * Money amounts are kept as strings and not parsed into numbers.
     */
    public String paid_price;
    public UserEntity user;
    public String remain_paid_price;
    public boolean cancelable;
    public String type;
    /**
     * Kept as a raw Gson JsonObject, so its contents are read field by field and have no fixed
     * class here.
     */
    public JsonObject detail;
    public ShipmentEntity shipments;
    public String note;

    public static class UserEntity {
        public int id;
        public int talk_id;
        public String nickname;
        public String avatar_url;
    }

    public static class ShipmentEntity {
        public String url;
    }
}
