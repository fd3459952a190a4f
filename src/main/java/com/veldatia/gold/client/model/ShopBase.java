/*
 * One shop page section: title, type, paging hints and an item list kept as a raw Gson JsonArray,
 * left for later decoding according to type.
 */
package com.veldatia.gold.client.model;

import com.google.gson.JsonArray;

public class ShopBase {
    public static final String SHOP_SHOWCASE = "showcase";
    public static final String SHOP_PRODUCT  = "product";

    public int        id;
    public boolean    show_more;
    public int        more_id;
    public String     title;
    public String     next_id;
    public String     type;
    public JsonArray list;
}
