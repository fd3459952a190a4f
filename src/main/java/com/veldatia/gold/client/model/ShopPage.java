/*
 * A shop page made of Showcase banners and ShopBase sections.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ShopPage {
    public List<Showcase> banners;
    public List<ShopBase> data;
}
