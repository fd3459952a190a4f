/*
 * Wraps a list of ProductLabel entries.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class RecommendProductList {

    public List<ProductLabel> products;


}
