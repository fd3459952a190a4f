/*
 * A shipment record with its number, numeric state and state text, a URL, corp code and text, send
 * time, and the CartProduct items it holds.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class Shipment {
    public int id;
    public String shipment_no;
    public int state;
    public String state_text;
    public String url;
    public String shipment_corp;
    public String shipment_corp_text;
    public String sent_at;

    public List<CartProduct> items;

    public static class ItemsEntity {
        public String photo_url;
        public String title;
        public String base_price;
        public String sum_price;
        public int quantity;
        public int product_id;
    }
}
