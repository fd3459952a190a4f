/*
 * One home-page section: its info block, its products and its Showcase banners.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ProductHome {


    public InfoEntity info;
    public List<Product> list;
    public List<Showcase> banners;


    public static class InfoEntity {
        public String type;
        public String title;
        public String margin_bottom;
        public int id;

    }
}
