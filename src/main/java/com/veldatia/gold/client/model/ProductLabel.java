/*
 * Product summary for list display, plus more_id and show_more. These two are the only fields the
 * constructor sets, and every other field keeps its default until it is assigned.
 */
package com.veldatia.gold.client.model;

public class ProductLabel {

    public int id;
    public String title;
    public String base_price;
    public String photo_url;
    public String market_price;
    public String normal_bonus;
    public String share_note;
    public String description;
    public int more_id;
    public boolean show_more;

    public ProductLabel(int more_id, boolean show_more) {
        this.more_id = more_id;
        this.show_more = show_more;
    }
}
