/*
 * A spec group with its code, name and member options.
 */
package com.veldatia.gold.client.model;

import java.io.Serializable;
import java.util.List;

public class ProductSpecs implements Serializable {

    public String code;
    public String name;
    public List<ProductMember> members;


}
