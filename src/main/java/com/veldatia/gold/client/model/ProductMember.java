/*
 * One spec option with its code, name and the ids of matching products, plus a checked flag and a
 * clickable flag that start false and true.
 */
package com.veldatia.gold.client.model;

import java.io.Serializable;
import java.util.Set;

public class ProductMember implements Serializable {

    public String code;
    public String name;
    public Set<Integer> product_ids;

    public boolean isChecked = false;
    public boolean isCanClick = true;
}
