/*
 * Wrapper that holds a single Product.
 */
package com.veldatia.gold.client.model;

public class ProductDetail {
    public Product product;
}
