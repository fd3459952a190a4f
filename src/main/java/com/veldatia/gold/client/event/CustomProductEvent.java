/*
 * Wraps one Product; the setter returns this, so an instance can be created and filled in one
 * expression.
 */
package com.veldatia.gold.client.event;

import com.veldatia.gold.client.model.Product;

public class CustomProductEvent {

    public Product product;

    public Product getProduct() {
        return product;
    }

    public CustomProductEvent setProduct(Product product) {
        this.product = product;
        return this;
    }
}
