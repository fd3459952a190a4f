/*
 * One page of products, with the page number, the page count and the total entry count.
 */
package com.veldatia.gold.client.model;

import java.util.List;

/**
 * <br><font color="red">描述：</font>产品列表实体
 */

public class GoodsList {

    public int total_entries;

    public List<Product> products;
    public int page;
    public int total_pages;
}
