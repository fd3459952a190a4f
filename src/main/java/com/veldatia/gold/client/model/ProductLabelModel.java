/*
 * A labelled product group with its id, type, title, banners and product list.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ProductLabelModel {

    public int id;
    public String type;
    public String title;
    public List<Showcase> banners;
    public List<ProductLabel> list;

}
