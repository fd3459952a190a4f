/*
 * Home-page tags and the list of sections.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ProductHomeModel {

    public List<ProductHomeTag> tags;
    public List<ProductHome> data;

}
