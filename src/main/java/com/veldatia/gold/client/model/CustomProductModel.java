package com.veldatia.gold.client.model;

public class CustomProductModel {

    /**
     * Wraps a single product.
     */
    public CustomProduct product;
}
