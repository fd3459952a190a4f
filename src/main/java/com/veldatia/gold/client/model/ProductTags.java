/*
 * Wraps a list of tag strings.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ProductTags {

    public List<String> tags;
}
