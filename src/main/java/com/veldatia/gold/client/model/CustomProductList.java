package com.veldatia.gold.client.model;

import java.util.List;

public class CustomProductList {

    /**
     * Paging comes only from total_pages; there is no current page field.
     */
    public int total_pages;
    public List<CustomProduct> products;
}
